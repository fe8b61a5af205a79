package jclient;

public class RowRenderSupport {

    /** Gives a row's rendered cell the row's style, then the style set on its contract. */
    public static void prepare(ColumnRow row, Contract2 contract, java.awt.Component comp) {
        if (row != null) {
            row.getCellStyle().applyTo(comp);
        }
        // Runs after the row style, so where both set a color this one stays. It also runs when
        // row is null.
        CellColors.applyTickerColors(row, contract, comp);
    }
}
