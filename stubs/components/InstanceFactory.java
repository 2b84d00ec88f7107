package components;

import com.google.firebase.components.ComponentContainer;

/**
 * Stand-in for Firebase's component factory (Firebase is not served).
 */
public interface InstanceFactory {
	Object create(ComponentContainer container);
}
