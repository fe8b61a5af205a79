package jclient;

public class CellDecorator {
    /** Display state of a row whose data is current. */
    public static final int NORMAL = 0;
    /** Display state of a row whose data is no longer updated; its cells are drawn greyed. */
    public static final int STALE = 1;

    private Object objectValue;

    /** Draws the cell of the row as its display state says. */
    public static void decorate(ColumnRow row, int displayState, java.awt.Component comp) {
        // The state is tested as a bit set, so any state carrying the STALE bit is greyed; NORMAL
        // leaves the foreground untouched.
        if ((displayState & STALE) != 0) {
            comp.setForeground(javax.swing.UIManager.getColor("Label.disabledForeground"));
        }
    }

    public CellDecorator() {
    }

    public CellDecorator(Object objectValue) {
        this.objectValue = objectValue;
    }

    public Object getObjectValue() {
        return objectValue;
    }
}
