package tordenex;

/**
 * Thrown when a field of a basket file cannot be read: names the field and the text found.
 */
public class ParseException2 extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * The message reads "field: text"; for example field "Price" and text "abc" give "Price: abc".
     */
    public ParseException2(String field, String text) {
        super(field + ": " + text);
    }
}
