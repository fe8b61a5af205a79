package pelbetec.selection;

/**
 * What was selected when an action started: the items and their context.
 */
public interface SelectionInfo extends SelectionContext {
    /** The selection itself, to be recorded by windows that reopen it later. */
    default SelectionInfo selection() {
        // Returns this object, not a copy.
        return this;
    }
}
