package feature.company.fundamentals.data;

/**
 * Consensus rating counts, in whole units.
 */
class NegOneDPrecision extends Precision {

    NegOneDPrecision(String code) {
        super(code);
    }

    @Override
    public String format(String text) {
        // Formatted in whole units, the same way as OnePrecision.
        return wholeText(text);
    }
}
