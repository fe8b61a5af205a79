package jclient;

/**
 * Styles the rendered cells of the summary rows.
 */
public class CellStyler {

    /** Draws a dividend cell in the dividend colour. */
    public void styleDividendCell(java.awt.Component component) {
        component.setForeground(jutils.Colors.DIVIDENDS);
    }
}
