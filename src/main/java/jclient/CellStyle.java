package jclient;

/**
 * Returned by {@link Contract2#getCellStyle()}.
 */
public class CellStyle {

    private java.awt.Font font;
    private java.awt.Color background;
    private boolean trailingZeros = true;

    /** The font of the cells; the table font unless one was set. */
    public java.awt.Font getFont() {
        if (font != null) {
            return font;
        }
        // The table font is looked up on every call, so a look-and-feel change shows without
        // resetting the style. With no table font, plain Dialog at size 12 is used.
        java.awt.Font tableFont = javax.swing.UIManager.getFont("Table.font");
        return tableFont != null ? tableFont : new java.awt.Font(java.awt.Font.DIALOG, java.awt.Font.PLAIN, 12);
    }

    public void setFont(java.awt.Font font) {
        this.font = font;
    }

    /** The background of the cells; the table background unless one was set. */
    public java.awt.Color getBackground() {
        if (background != null) {
            return background;
        }
        // Falls back to white when the look and feel gives no table background.
        java.awt.Color tableBackground = javax.swing.UIManager.getColor("Table.background");
        return tableBackground != null ? tableBackground : java.awt.Color.WHITE;
    }

    public void setBackground(java.awt.Color background) {
        this.background = background;
    }

    /** Whether prices keep their trailing zeros ("1.50" rather than "1.5"). */
    public boolean isTrailingZeros() {
        return trailingZeros;
    }

    public void setTrailingZeros(boolean trailingZeros) {
        this.trailingZeros = trailingZeros;
    }

    /** Gives the cell the font and background that were set on the style. */
    public void applyTo(java.awt.Component comp) {
        // Only values that were set are applied, so unset ones leave the component's own font and
        // background.
        if (font != null) {
            comp.setFont(font);
        }
        if (background != null) {
            comp.setBackground(background);
        }
    }
}
