package jcolumn.model;

import java.util.List;

/**
 * A column that shows a snapshot close: it names the snapshot fields its value comes from.
 */
public interface SnapshotFieldsProvider {
    /**
     * A raw List, so the type of its elements is not checked here.
     */
    List getCloseFields();
}
