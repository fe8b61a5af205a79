package veldaren.wintab;

import java.util.EventListener;

/**
 * A listener a tab model hands to its window tab. It may also hear the changes of a data model;
 * a listener that does not care about them ignores them.
 */
public interface WintabListener extends EventListener, ModelListener {

    /**
     * Empty, so only listeners that care about model changes override it.
     */
    @Override
    default void modelChanged(java.util.EventObject event) {
    }
}
