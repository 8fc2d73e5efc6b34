package app.restore;

import d.q.j_2;

/**
 * Interface marking a class owning {@link RestoredStateRegistry} capable to save and restore a state
 */
public interface StateRegistryOwner extends j_2 {

    /**
     * Returns the attached {@link RestoredStateRegistry}.
     */
    RestoredStateRegistry getSavedStateRegistry();
}
