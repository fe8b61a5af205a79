package feature.oats.dialog;

import jutils.ArString;

/**
 * The remembered entries of a text field (order references, customer accounts), read from the
 * list the settings keep.
 */
public abstract class HistoryRequest {

    /**
     * Each subclass supplies the entries of its own text field.
     */
    public abstract ArString getEntries();
}
