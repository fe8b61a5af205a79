package feature.company.fundamentals.data;

/**
 * Consensus percents and mean ratings, with two decimals.
 */
class NegOneCPrecision extends Precision {

    NegOneCPrecision(String code) {
        super(code);
    }

    @Override
    public String format(String text) {
        // Formatted with two decimals, the same way as TwoPrecision.
        return twoDecimalText(text);
    }
}
