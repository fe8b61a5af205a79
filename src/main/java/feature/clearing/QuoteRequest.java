package feature.clearing;

/**
 * The list row of the "<Select>" placeholder: a display row with its text and state code.
 */
public class QuoteRequest extends DisplayRow {

    public QuoteRequest(String text, int state) {
        // Adds nothing to DisplayRow. The subclass type alone marks the placeholder row.
        super(text, state);
    }
}
