package jclient;

public class CellColors {

    /** Gives a ticker's cell the style set on the contract, if any. */
    public static void applyTickerColors(ColumnRow row, Contract2 ticker, java.awt.Component comp) {
        if (ticker != null && ticker.getCellStyle() != null) {
            ticker.getCellStyle().applyTo(comp);
        }
    }
}
