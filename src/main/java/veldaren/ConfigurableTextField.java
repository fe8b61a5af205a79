package veldaren;

/**
 * A text field whose accepted input follows a number pattern set from outside.
 */
public interface ConfigurableTextField {

    /** Takes the number pattern (as in DecimalFormat) the input must follow. */
    void configure(String pattern);
}
