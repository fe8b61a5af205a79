package jalrotor.models;

import java.util.Set;

/**
 * Told when the accounts that make up a model change.
 */
public interface ModelObserver {

    /** The named account's model now holds the given names. */
    void modelAccountsChanged(String name, Set names);
}
