package optionmodel;

/**
 * The option model of an equity.
 */
public class EquityOptionModel {
    /** How the model computes the values a listener asked for. */
    public enum CalculationMode {
        /** Computed at once on each request. */
        DIRECT
    }
}
