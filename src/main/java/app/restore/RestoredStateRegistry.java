package app.restore;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.arch.core.internal.SafeIterableMap;

/**
 * It is responsible for restoring a state or saved instance sent
 * to this {@link StateRegistryOwner} during its previous life.
 * Also an object can contribute on a state than will be saved
 * on the destruction of this owner through restorable stuff.
 */
@SuppressLint("RestrictedApi")
public final class RestoredStateRegistry {
    /**
     * performSave iterates these as entries with a String key and a StateProvider value. Each
     * provider's bundle is saved under its key.
     */
    public SafeIterableMap<String, StateProvider> providers = new SafeIterableMap<>();
    public boolean isRestored;

    /**
     * Holds only the entries not yet consumed. Whatever is left is copied into the next save.
     */
    public Bundle restoredState;
    public boolean canSave = true;
    public StateRecreator.RecreatorProvider recreator;


    /**
     * @return {@link Bundle} restored from previous part of the component lifecycle
     * or null if there is no saved state.
     */
    public Bundle consumeRestoredState(String key) {
        // Throws until StateRegistryController.performRestore has finished, because restoredState
        // is not filled before then.
        if (!isRestored) {
            throw new IllegalStateException("You can consumeRestoredStateForKey "
                    + "only after super.onCreate of corresponding component");
        }
        // Each key can be consumed only once. The entry is removed, so a second call returns null,
        // and so does a key that was never saved.
        if (restoredState != null) {
            Bundle result = restoredState.getBundle(key);
            restoredState.remove(key);
            // When the last entry is taken the bundle is dropped, so performSave has nothing left
            // over to copy.
            if (restoredState.isEmpty()) {
                restoredState = null;
            }
            return result;
        }

        return null;
    }

    /**
     * Interface marking a class that wants to contribute into saved state of the {@link
     * StateRegistryOwner} that owns this registry.
     */
    public interface StateProvider {
        Bundle saveState();
    }

    /**
     * Callback of a class registered through {@link #autoRecreate(Class)}.
     */
    public interface RecreateListener {
        /**
         * Called with the {@code StateRegistryOwner} that is recreated.
         *
         * @param owner the {@link StateRegistryOwner} owning this registry
         */
        void onRecreate(StateRegistryOwner owner);
    }

    /**
     * Adds the given {@link RecreateListener} class to the classes that are recreated
     * together with the owner.
     * <p>
     * The class has to have a default (empty) constructor.
     */
    public void autoRecreate(Class<? extends RecreateListener> clazz) {
        // This check runs first, so nothing changes once saving is closed. The recreator is
        // created on the first call, even if the constructor check below then fails.
        if (!canSave) throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        if (recreator == null) {
            recreator = new StateRecreator.RecreatorProvider(this);
        }
        try {
            // Finds a no-argument constructor of any visibility. Only the class name is recorded
            // below, not an instance.
            clazz.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Class"
                    + clazz.getSimpleName() + " must have default constructor in order to "
                    + "be automatically recreated", e);
        }
        recreator.classes.add(clazz.getName());
    }
}
