/*
 * Checks the saved-state registry through a small owner that pairs a LifecycleRegistry with a
 * StateRegistryController. State flows from a provider through performSave into a Bundle, then
 * through performRestore into a new owner, where consumeRestoredState hands it out once.
 * autoRecreate records a class, which is built with its no-argument constructor and handed the
 * next owner at ON_CREATE. The misuse test pins which calls throw.
 */
package app.restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StateRegistryControllerTest {

    static class Owner implements StateRegistryOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
        /**
         * The lifecycle is created before the controller, and both take this, so the controller is
         * wired to this owner's lifecycle.
         */
        final StateRegistryController controller = new StateRegistryController(this);

        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }

        @Override
        public RestoredStateRegistry getSavedStateRegistry() {
            return controller.registry;
        }
    }

    /**
     * Static because the recreated listener is built by the registry, not by the test. Tests that
     * use it clear it first.
     */
    static final List<StateRegistryOwner> recreated = new ArrayList<>();

    static class Recreated implements RestoredStateRegistry.RecreateListener {
        /**
         * A private no-argument constructor is still accepted, as the test that recreates this
         * class expects.
         */
        private Recreated() {
        }

        @Override
        public void onRecreate(StateRegistryOwner owner) {
            recreated.add(owner);
        }
    }

    static class NoDefaultConstructor implements RestoredStateRegistry.RecreateListener {
        /**
         * Has only a one-argument constructor, so autoRecreate is expected to refuse it with
         * IllegalArgumentException.
         */
        NoDefaultConstructor(int unused) {
        }

        @Override
        public void onRecreate(StateRegistryOwner owner) {
        }
    }

    @Test
    public void savedProviderStateIsRestoredOnce() {
        Owner first = new Owner();
        // Registers the provider straight on the providers map; it runs at performSave and its
        // Bundle is stored under "counter".
        first.controller.registry.providers.putIfAbsent("counter", () -> {
            Bundle b = new Bundle();
            b.putInt("value", 42);
            return b;
        });
        Bundle saved = new Bundle();
        first.controller.performSave(saved);

        Owner second = new Owner();
        second.controller.performRestore(saved);
        assertEquals(42, second.controller.registry.consumeRestoredState("counter").getInt("value"));
        // A second consume returns null, because restored state is handed out only once per key.
        assertNull(second.controller.registry.consumeRestoredState("counter"));
    }

    @Test
    public void autoRecreatedClassIsCreatedWithTheNextOwner() {
        recreated.clear();
        Owner first = new Owner();
        // The registry must be restored before autoRecreate can be used on it.
        first.controller.performRestore(null);
        first.controller.registry.autoRecreate(Recreated.class);
        Bundle saved = new Bundle();
        first.controller.performSave(saved);

        Owner second = new Owner();
        second.controller.performRestore(saved);
        // The recreate listener is built and called only when the new owner's lifecycle reaches
        // ON_CREATE.
        second.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        assertEquals(1, recreated.size());
        assertSame(second, recreated.get(0));
    }

    @Test
    public void misuseIsRefused() {
        Owner owner = new Owner();
        // Consuming before any performRestore throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> owner.controller.registry.consumeRestoredState("k"));
        assertThrows(IllegalArgumentException.class,
                () -> owner.controller.registry.autoRecreate(NoDefaultConstructor.class));

        owner.controller.performRestore(null);
        // Restoring the same controller twice throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> owner.controller.performRestore(null));
        owner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        owner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        // After the owner has moved through ON_START and ON_STOP, autoRecreate is refused with
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> owner.controller.registry.autoRecreate(Recreated.class));
    }
}
