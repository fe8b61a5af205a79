package pelbetec.selection;

public enum SelectionMode {
    DEFAULT
}
