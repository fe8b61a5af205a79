package feature.company.fundamentals.data;

/**
 * Consensus measure values, with two decimals.
 */
class NegOneBPrecision extends Precision {

    NegOneBPrecision(String code) {
        super(code);
    }

    @Override
    public String format(String text) {
        // Formatted with two decimals, the same way as TwoPrecision.
        return twoDecimalText(text);
    }
}
