package torlerel;

/** The two coefficients (a, b) of an index value derived from a future, as tick 266 sends them. */
public class FutureCoefficients {
    private final double a;
    private final double b;

    public FutureCoefficients(double a, double b) {
        this.a = a;
        this.b = b;
    }

    public double getA() {
        return a;
    }

    public double getB() {
        return b;
    }

    @Override
    public String toString() {
        // For example a=1.5 and b=0.0 give "a=1.5 b=0.0".
        return "a=" + a + " b=" + b;
    }
}
