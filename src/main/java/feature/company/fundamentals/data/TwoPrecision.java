package feature.company.fundamentals.data;

/**
 * Amounts with two decimals.
 */
class TwoPrecision extends Precision {

    TwoPrecision(String code) {
        super(code);
    }

    @Override
    public String format(String text) {
        // Two decimals; the NegOneB and NegOneC values are formatted the same way.
        return twoDecimalText(text);
    }
}
