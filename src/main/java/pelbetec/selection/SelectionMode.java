package pelbetec.selection;

/**
 * How far a click on a row reaches: DEFAULT is the clicked row only.
 */
public enum SelectionMode {
    DEFAULT
}
