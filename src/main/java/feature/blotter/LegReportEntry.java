package feature.blotter;

/**
 * A leg's entry in a trade report: the price reported for the leg, Double.MAX_VALUE while it is
 * not set. The leg columns read and edit it on the row they are given.
 */
class LegReportEntry {
    /**
     * Double.MAX_VALUE means no price, so a real price can never take that value.
     */
    private double price = Double.MAX_VALUE;

    LegReportEntry() {
    }

    LegReportEntry(double price) {
        this.price = price;
    }

    /** The entry of a leg table row. */
    static LegReportEntry from(Object row) {
        // A plain cast: a row of any other type throws ClassCastException.
        return (LegReportEntry) row;
    }

    double getPrice() {
        return price;
    }

    void setPrice(double price) {
        this.price = price;
    }
}
