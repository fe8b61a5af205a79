package optionmodel;

/**
 * What an option calculation hands its listener when it is done.
 */
public interface CalculationResult {
}
