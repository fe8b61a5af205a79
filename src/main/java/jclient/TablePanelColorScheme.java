package jclient;

/**
 * Returned by {@link TablePanel#getColorScheme()}.
 */
public class TablePanelColorScheme {

    private java.awt.Color backgroundColor;

    /** The background of the panel's table; the look and feel's unless one was set. */
    public java.awt.Color getBackgroundColor() {
        // A set colour wins. Otherwise the look and feel's Table.background is used, and white if
        // that is unset.
        if (backgroundColor != null) {
            return backgroundColor;
        }
        java.awt.Color color = javax.swing.UIManager.getColor("Table.background");
        return color != null ? color : java.awt.Color.WHITE;
    }

    public void setBackgroundColor(java.awt.Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
