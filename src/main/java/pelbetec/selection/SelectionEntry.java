package pelbetec.selection;

/**
 * One entry of a selection, read by the value it stands for.
 */
public interface SelectionEntry {
    Object getValue();
}
