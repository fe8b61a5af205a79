package feature.company.fundamentals.data;

/**
 * Consensus estimate counts, in whole units.
 */
class NegOneAPrecision extends Precision {

    NegOneAPrecision(String code) {
        super(code);
    }

    @Override
    public String format(String text) {
        // Formatted in whole units, the same way as OnePrecision.
        return wholeText(text);
    }
}
