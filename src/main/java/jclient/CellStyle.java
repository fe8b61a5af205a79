package jclient;

/**
 * Returned by {@link Contract2#getCellStyle()}.
 */
public class CellStyle {

    private java.awt.Font font;

    /** The font of the cells; the table font unless one was set. */
    public java.awt.Font getFont() {
        if (font != null) {
            return font;
        }
        java.awt.Font tableFont = javax.swing.UIManager.getFont("Table.font");
        return tableFont != null ? tableFont : new java.awt.Font(java.awt.Font.DIALOG, java.awt.Font.PLAIN, 12);
    }

    public void setFont(java.awt.Font font) {
        this.font = font;
    }
}
