package com.ib.chart.charting.legend;

/**
 * A legend entry's tooltip: the entry's name, then the separator and the id of the contract it
 * stands for.
 */
public final class LegendEntry {

    public static final String ID_SEPARATOR = "#";

    private LegendEntry() {
    }

    /** The tooltip of an entry: name#id. */
    public static String format(String name, int id) {
        // Example: name "ABC" and id 42 give "ABC#42"; a null name gives "null#42".
        return name + ID_SEPARATOR + id;
    }
}
