package feature.company.issuer;

import jutils.StringUtils;

/**
 * The balance-sheet figures of a contract's issuer, as market data delivers them;
 * Double.MAX_VALUE stands for a figure not delivered.
 */
public class IssuerData {
    /**
     * All three stay Double.MAX_VALUE, the not-delivered mark, until set. Compare against that,
     * not against 0.
     */
    private double bookValue = Double.MAX_VALUE;
    private double equityMarketCap = Double.MAX_VALUE;
    private double tangibleBookValue = Double.MAX_VALUE;

    public double bookValue() {
        return bookValue;
    }

    public double equityMarketCap() {
        return equityMarketCap;
    }

    public double tangibleBookValue() {
        return tangibleBookValue;
    }

    /** The book value as shown; "" when it was not delivered. */
    public String bookValueText() {
        return text(bookValue);
    }

    /** The equity market cap as shown; "" when it was not delivered. */
    public String equityMarketCapText() {
        return text(equityMarketCap);
    }

    /**
     * A value StringUtils does not take as valid shows as "", so a missing figure leaves the text
     * blank.
     */
    private static String text(double value) {
        return StringUtils.isValid(value) ? StringUtils.format(value) : "";
    }
}
