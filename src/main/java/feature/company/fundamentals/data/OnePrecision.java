package feature.company.fundamentals.data;

/**
 * Amounts in whole units.
 */
class OnePrecision extends Precision {

    OnePrecision(String code) {
        super(code);
    }

    @Override
    public String format(String text) {
        // Whole units; the counts of NegOneA and NegOneD are formatted the same way.
        return wholeText(text);
    }
}
