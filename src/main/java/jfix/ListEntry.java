package jfix;

/**
 * An entry of a selection list, known by its name.
 */
public interface ListEntry {
    /**
     * The name the entry is known by in its list.
     */
    String getName();
}
