package app.restore;

import androidx.lifecycle.LifecycleOwner;

/**
 * Interface marking a class owning {@link RestoredStateRegistry} capable to save and restore a state
 */
public interface StateRegistryOwner extends LifecycleOwner {

    /**
     * Returns the attached {@link RestoredStateRegistry}.
     */
    RestoredStateRegistry getSavedStateRegistry();
}
