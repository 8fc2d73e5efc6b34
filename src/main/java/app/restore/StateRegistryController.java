package app.restore;

import android.os.Bundle;

import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry$1;

import d.q.f_2;
import d.q.k_2;

import java.util.Map;

/**
 * A controller for the {@link RestoredStateRegistry}. This class
 * serves for an owner facade to lead its control to the {@link RestoredStateRegistry} extracting its
 * logic.
 */
public final class StateRegistryController {
    public final RestoredStateRegistry registry;
    public final StateRegistryOwner owner;

    public StateRegistryController(StateRegistryOwner owner) {
        this.owner = owner;
        this.registry = new RestoredStateRegistry();
    }

    public void performSave(Bundle outBundle) {
        // Unconsumed restored entries go in first, so a provider registered under the same key
        // replaces them.
        Bundle components = new Bundle();
        if (registry.restoredState != null) {
            components.putAll(registry.restoredState);
        }
        d.c.a.b.b.d_2 iterator = registry.providers.d();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // A provider returning null stores a null bundle under its key.
            components.putBundle((String) entry.getKey(),
                    ((RestoredStateRegistry.StateProvider) entry.getValue()).saveState());
        }
        // This is always written, even when empty. performRestore reads the same key back.
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }

    public void performRestore(Bundle savedState) {
        f_2 lifecycle = owner.getLifecycle();
        // Throws unless the owner's lifecycle still reports INITIALIZED.
        if (((k_2) lifecycle).b_3 != f_2.b.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during "
                    + "owner's initialization stage");
        }

        lifecycle.a(new Recreator(owner));
        if (registry.isRestored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        // With no saved state, restoredState keeps its current value.
        if (savedState != null) {
            registry.restoredState = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.a(new SavedStateRegistry$1(registry));
        // Set last, so consumeRestoredState keeps throwing until the whole restore is done.
        registry.isRestored = true;
    }
}
