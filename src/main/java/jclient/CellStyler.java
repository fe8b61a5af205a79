package jclient;

/**
 * Styles the rendered cells of the summary rows.
 */
public class CellStyler {

    /** Draws a dividend cell in the dividend colour. */
    public void styleDividendCell(java.awt.Component component) {
        component.setForeground(jutils.Colors.DIVIDENDS);
    }

    /** Draws an underlying symbol cell in bold, so the summary row stands out from its legs. */
    public void styleUnderlyingCell(java.awt.Component component) {
        java.awt.Font font = component.getFont();
        // A component with no font yet is left as it is. deriveFont keeps the family and size.
        if (font != null) {
            component.setFont(font.deriveFont(java.awt.Font.BOLD));
        }
    }
}
