package optionmodel;

/**
 * Figures of the option model: volatilities are kept as fractions (0.253), and a percentage is
 * a hundredth of one.
 */
public final class ModelConstants {
    /** One percent as a fraction: a fraction divided by it is the percentage. */
    public static final double PERCENT_FACTOR = 0.01;

    /**
     * The class holds constants only; for example, 0.253 / PERCENT_FACTOR gives 25.3 percent.
     */
    private ModelConstants() {
    }
}
