package feature.configure;

/**
 * A part of a configuration page that takes part in the page's life cycle: prepared from the
 * settings when shown, applied back on OK, reset to the saved values on cancel.
 */
public interface ConfigItem {

    void prepare(boolean active);

    /**
     * Throws ConfigValidationException when a value cannot be applied.
     */
    void apply(boolean active) throws ConfigValidationException;

    void reset();
}
