package jalvatra.api;

/**
 * How a scenario moves one value: by an absolute offset, by a relative (fractional) offset, or
 * to an explicit value.
 */
public class ScenarioScalar implements Cloneable {
    public enum ScenarioType {
        ABSOLUTE_OFFSET,
        RELATIVE_OFFSET,
        EXPLICIT_VALUE
    }

    private final ScenarioType type;
    private final double value;

    public ScenarioScalar(ScenarioType type, double value) {
        this.type = type;
        this.value = value;
    }

    public ScenarioType getType() {
        return type;
    }

    /** The value as given, before it is applied. */
    public double getUntouchedValue() {
        return value;
    }

    public double getValue() {
        return value;
    }

    public boolean isExplicit() {
        return type == ScenarioType.EXPLICIT_VALUE;
    }

    /** True for an offset of zero, which leaves every value as it is. */
    public boolean isNoAdjustment() {
        // An explicit value is never "no adjustment", even at zero, because it sets the result to
        // 0.
        return !isExplicit() && value == 0.0;
    }

    /** The base value moved by this scalar. */
    public double getAdjustedValue(double base) {
        switch (type) {
            case ABSOLUTE_OFFSET:
                // For example, base 100 with value 5 gives 105.
                return base + value;
            case RELATIVE_OFFSET:
                // The value is a fraction: 100 with 0.05 gives 105, and with -0.1 gives 90.
                return base * (1.0 + value);
            default:
                // Explicit value: the base is ignored, so 100 with value 80 gives 80.
                return value;
        }
    }

    @Override
    public String toString() {
        return type + " " + value;
    }

    /** A copy of the scalar; its type and value do not change, so the copy is independent. */
    @Override
    public Object clone() {
        try {
            // The class implements Cloneable, so this exception cannot occur here.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
