/*
 * Brings back, after recreation, the listener classes named in saved state. RecreatorProvider
 * saves their names as a string list under KEY. StateRecreator observes the owner's lifecycle,
 * reads that list at ON_CREATE, builds one instance per name through its no-argument constructor
 * and calls onRecreate with the owner. It must be attached before ON_CREATE and detaches itself
 * then.
 */
package app.restore;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * On the owner's ON_CREATE, recreates the classes registered through
 * {@link RestoredStateRegistry#autoRecreate(Class)} before the owner was destroyed.
 */
public final class StateRecreator implements LifecycleEventObserver {
    static final String KEY = "androidx.savedstate.Restarter";
    static final String CLASSES = "classes_to_restore";

    private final StateRegistryOwner owner;

    public StateRecreator(StateRegistryOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_CREATE) {
            throw new AssertionError("Next event must be ON_CREATE");
        }
        // Removing itself first means the work runs once per creation of the owner.
        source.getLifecycle().removeObserver(this);
        Bundle bundle = owner.getSavedStateRegistry().consumeRestoredState(KEY);
        // Null means nothing was saved under KEY, so there is nothing to recreate.
        if (bundle == null) {
            return;
        }
        ArrayList<String> classes = bundle.getStringArrayList(CLASSES);
        if (classes == null) {
            throw new IllegalStateException("Bundle with restored state for the component \"" + KEY
                    + "\" must contain list of strings by the key \"" + CLASSES + "\"");
        }
        for (String className : classes) {
            try {
                // The class is loaded without running static initializers. asSubclass fails for a
                // class that is not a RecreateListener, and setAccessible lets a private
                // no-argument constructor be used.
                Class<? extends RestoredStateRegistry.RecreateListener> clazz = Class.forName(className, false,
                        StateRecreator.class.getClassLoader()).asSubclass(RestoredStateRegistry.RecreateListener.class);
                Constructor<? extends RestoredStateRegistry.RecreateListener> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                constructor.newInstance().onRecreate(owner);
            } catch (Exception e) {
                // The first failure ends the loop, so names later in the list are not recreated.
                throw new RuntimeException("Failed to recreate " + className, e);
            }
        }
    }

    /**
     * Saves the names of the classes to recreate under {@link #KEY}.
     */
    public static final class RecreatorProvider implements RestoredStateRegistry.StateProvider {
        public final Set<String> classes = new LinkedHashSet<>();

        public RecreatorProvider(RestoredStateRegistry registry) {
            // Because of putIfAbsent, a provider already registered under KEY stays, and this
            // one's classes are never saved.
            registry.providers.putIfAbsent(KEY, this);
        }

        @Override
        public Bundle saveState() {
            Bundle bundle = new Bundle();
            // The LinkedHashSet keeps insertion order and drops duplicates, so each class is
            // recreated once, in the order it was added.
            bundle.putStringArrayList(CLASSES, new ArrayList<>(classes));
            return bundle;
        }
    }
}
