package veldaren.spinner;

import java.text.ParseException;

/**
 * Text form and limits of the numbers a spinner takes.
 */
public interface SpinnerValueModel {

    /** Value of a spinner whose field is empty. */
    Object EMPTY_VALUE = "";

    /**
     * @param strict whether text that is only partly a number is refused
     */
    Number parse(String text, boolean strict) throws ParseException;

    /**
     * Takes any value, including EMPTY_VALUE. formatNumber takes numbers only.
     */
    String format(Object value);

    String formatNumber(Number value);

    Number getMaximum();

    Number getMinimum();

    boolean isValid(Number value);
}
