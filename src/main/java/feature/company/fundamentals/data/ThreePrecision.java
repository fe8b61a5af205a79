package feature.company.fundamentals.data;

/**
 * Amounts with three decimals.
 */
class ThreePrecision extends Precision {

    ThreePrecision(String code) {
        super(code);
    }

    @Override
    public String format(String text) {
        // Three decimals; the only precision here that shows more than two.
        return threeDecimalText(text);
    }
}
