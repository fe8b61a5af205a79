package veldaren.massedit;

/**
 * What a mass edit is set to do, in a short text for the user (e.g. "#5 " or "12.5% ").
 */
public interface EditSummary {
    /**
     * The text the user sees; the examples above end in a space.
     */
    String getSummary();
}
