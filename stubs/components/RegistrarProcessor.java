package components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/**
 * Stand-in for Firebase's registrar processor (Firebase is not served).
 */
public interface RegistrarProcessor {
	List<Component<?>> getComponents(ComponentRegistrar registrar);
}
