package jmarketrules;

/**
 * A decimal as a ratio of two whole numbers, e.g. 1.5 as 3:2; a Fraction read the way the
 * charts name its parts.
 */
public class Ratio extends Fraction {
    public Ratio(double value) {
        super(value);
    }

    public long getNumerator() {
        // Same as numerator(); for 1.5 this is 3, and getDenominator gives 2.
        return numerator();
    }

    public long getDenominator() {
        return denominator();
    }
}
