package jtable.overline;

/**
 * Kind of data an overline shows above a table row.
 */
public enum OverlineDataType {
    MARKET_DATA,
    FINANCIAL_SUMMARY,
    WSH;

    /** Shared guard read by the overline helpers; nonzero skips their work. */
    public static int mode;
}
