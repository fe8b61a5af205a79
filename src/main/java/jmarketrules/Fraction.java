package jmarketrules;

/**
 * A ratio as numerator and denominator: read from "a/b" text, or found for a double as the
 * closest fraction (by continued fractions) whose denominator fits.
 */
public class Fraction {
    /**
     * The largest denominator a fraction made from a double may have.
     */
    private static final long MAX_DENOMINATOR = 1000000;

    private final long numerator;
    private final long denominator;

    public Fraction(long numerator, long denominator) {
        if (denominator == 0) {
            throw new ArithmeticException("zero denominator");
        }
        // The sign moves to the numerator so the denominator is always positive: 3 and -6 give
        // -1/2.
        long sign = denominator < 0 ? -1 : 1;
        long gcd = gcd(Math.abs(numerator), Math.abs(denominator));
        this.numerator = sign * numerator / gcd;
        this.denominator = Math.abs(denominator) / gcd;
    }

    /** Reads "a/b"; text without a slash is a whole number. */
    public Fraction(String text) {
        // Text with no slash is whole: "7" gives 7/1. "a/b/c" reads only a and b, and text that is
        // not a number throws NumberFormatException.
        this(parsePart(text, 0), parsePart(text, 1));
    }

    public Fraction(double value) {
        this(value, MAX_DENOMINATOR);
    }

    private Fraction(double value, long maxDenominator) {
        this(approximate(value, maxDenominator));
    }

    private Fraction(long[] parts) {
        this(parts[0], parts[1]);
    }

    public long numerator() {
        return numerator;
    }

    public long denominator() {
        return denominator;
    }

    public double getValue() {
        return (double) numerator / denominator;
    }

    /** The value as "a/b" ("a" when whole), with a denominator of at most maxDigits digits. */
    public static String format(double value, int maxDigits) {
        long max = 1;
        for (int i = 0; i < maxDigits; i++) {
            max *= 10;
        }
        // With 2 digits max is 99, so denominators up to 99. With 0 digits max is 1, so only whole
        // numbers.
        return new Fraction(value, Math.max(1, max - 1)).toString();
    }

    @Override
    public String toString() {
        return denominator == 1 ? String.valueOf(numerator) : numerator + "/" + denominator;
    }

    // -------------------------------------------------------------------------------
    private static long parsePart(String text, int index) {
        String[] parts = text.trim().split("/");
        if (index >= parts.length) {
            // A missing denominator counts as 1.
            return 1;
        }
        return Long.parseLong(parts[index].trim());
    }

    private static long gcd(long a, long b) {
        while (b != 0) {
            long t = a % b;
            a = b;
            b = t;
        }
        // Gives 1 rather than 0 when both are zero, so nothing divides by zero.
        return a == 0 ? 1 : a;
    }

    /** The best rational approximation with a denominator up to max. */
    private static long[] approximate(double value, long max) {
        long sign = value < 0 ? -1 : 1;
        double x = Math.abs(value);
        // Convergents h/k start from the seeds 0/1 and 1/0.
        long h0 = 0, h1 = 1, k0 = 1, k1 = 0;
        double rest = x;
        // No more than 64 terms are taken.
        for (int i = 0; i < 64; i++) {
            long a = (long) Math.floor(rest);
            long h2 = a * h1 + h0;
            long k2 = a * k1 + k0;
            // Stops before a convergent whose denominator is above max; the last one that fitted
            // is kept.
            if (k2 > max) {
                break;
            }
            h0 = h1;
            h1 = h2;
            k0 = k1;
            k1 = k2;
            double frac = rest - a;
            // Stops at an exact whole term or when the convergent is within 1e-12 of x. 0.75 gives
            // the terms 0, 1, 3 and ends at 3/4.
            if (frac < 1e-12 || Math.abs((double) h1 / k1 - x) < 1e-12) {
                break;
            }
            rest = 1 / frac;
        }
        // Reached only when max is below 1; the value is then rounded to a whole number.
        if (k1 == 0) {
            return new long[] {sign * Math.round(x), 1};
        }
        return new long[] {sign * h1, k1};
    }
}
