package trader.common.document;

/** Turns typed or pasted text into the text a document keeps. */
public interface CharFilter {
    /**
     * The result replaces the text. It may be shorter than the input, or empty.
     */
    String apply(String text);
}
