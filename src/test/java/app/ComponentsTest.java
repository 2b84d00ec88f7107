/*
 * Checks AdsComponentDispatcher, whose int type picks what create returns for a container. It also
 * checks the main-thread executor and handler helpers. The stub container answers setOf with a
 * one-entry set only for VersionEntry and an empty set for any other type. That lets the test
 * confirm the version publisher receives that exact set.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.database.DatabaseRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.dialog.AdsComponentDispatcher;
import app.threading.MainThreadHandlers;
import concurrent.MainThreadExecutor;
import versions.VersionEntry;
import versions.VersionPublisher;
import versions.VersionRegistry;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
	private final Set<VersionEntry> entries = Collections.singleton(new VersionEntry());
	private final ComponentContainer container = new ComponentContainer() {
		@Override
		@SuppressWarnings("unchecked")
		public <T> Set<T> setOf(Class<T> type) {
			return type == VersionEntry.class ? (Set<T>) entries : Collections.emptySet();
		}
	};

	private Object create(int type) {
		return new AdsComponentDispatcher(type).create(container);
	}

	@Test
	public void eachTypeCreatesItsInstance() {
		// Types 0, 1 and 2 must return the same objects that a, c and b give, in that order. Two
		// calls with type 0 return the identical object.
		assertSame(ExecutorsRegistrar.a.get(), create(0));
		assertSame(ExecutorsRegistrar.c.get(), create(1));
		assertSame(ExecutorsRegistrar.b.get(), create(2));
		assertSame(create(0), create(0));
		assertNotSame(create(0), create(1));
		assertSame(MainThreadExecutor.INSTANCE, create(3));
		// Types 4 and 5 must wrap the very container passed to create.
		assertSame(container, ((DatabaseRegistrar.Database) create(4)).container);
		assertSame(container, ((FirebaseInstallationsRegistrar.Installations) create(5)).container);

		// Type 6 takes the VersionEntry set from setOf. Types 6 and 7 both use the single
		// VersionRegistry.instance.
		VersionPublisher publisher = (VersionPublisher) create(6);
		assertSame(entries, publisher.entries);
		assertSame(VersionRegistry.instance, publisher.registry);
		assertSame(publisher.registry, ((VersionPublisher) create(7)).registry);

		List<Component<?>> components = Collections.singletonList(new Component<>());
		// getComponents must hand back the list given to it, not a copy.
		assertSame(components, new AdsComponentDispatcher(0).getComponents(() -> components));
	}

	@Test
	public void mainThreadExecutorRunsTheCommandLaterOnTheMainLooper() {
		AtomicBoolean ran = new AtomicBoolean();
		// execute posts the command instead of running it inline. The flag stays false until the
		// main looper idles, and the command then finds itself on the main looper.
		MainThreadExecutor.INSTANCE.execute(() -> ran.set(Looper.myLooper() == Looper.getMainLooper()));
		assertFalse(ran.get());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ran.get());
	}

	@Test
	public void mainThreadHandlerIsAnAsyncHandlerOnTheLooper() {
		Handler handler = MainThreadHandlers.mainThreadHandler(Looper.getMainLooper());
		assertEquals(Looper.getMainLooper(), handler.getLooper());
		Message message = handler.obtainMessage();
		handler.sendMessage(message);
		// The handler marks each message it sends as asynchronous, which the message shows after
		// sendMessage.
		assertTrue(message.isAsynchronous());
	}
}
