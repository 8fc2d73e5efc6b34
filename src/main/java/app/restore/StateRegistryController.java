/*
 * Lets an owner save and restore its registry's bundles under one fixed key in the owner's saved
 * state. performRestore must run once while the owner's lifecycle is still INITIALIZED: it adds a
 * StateRecreator observer, loads the stored bundle, and adds an observer that allows registry
 * changes after ON_START and blocks them after ON_STOP. performSave later merges restored entries
 * that were never consumed with fresh output from every provider.
 */
package app.restore;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.Iterator;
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
        Bundle components = new Bundle();
        // Restored entries nobody consumed are carried into the new save; a provider with the same
        // key then overwrites its entry.
        if (registry.restoredState != null) {
            components.putAll(registry.restoredState);
        }
        // This iterator also visits providers added while the loop is running.
        Iterator<Map.Entry<String, RestoredStateRegistry.StateProvider>> iterator = registry.providers.iteratorWithAdditions();
        while (iterator.hasNext()) {
            Map.Entry<String, RestoredStateRegistry.StateProvider> entry = iterator.next();
            components.putBundle(entry.getKey(), entry.getValue().saveState());
        }
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }

    public void performRestore(Bundle savedState) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during "
                    + "owner's initialization stage");
        }

        lifecycle.addObserver(new StateRecreator(owner));
        if (registry.isRestored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        // A null savedState on first launch leaves restoredState null, so consumeRestoredState
        // returns null for every key.
        if (savedState != null) {
            registry.restoredState = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_START) {
                // autoRecreate throws while canSave is false, that is, between ON_STOP and the
                // next ON_START.
                registry.canSave = true;
            } else if (event == Lifecycle.Event.ON_STOP) {
                registry.canSave = false;
            }
        });
        // Set last, so consumeRestoredState throws if it is called before restore has completed.
        registry.isRestored = true;
    }
}
