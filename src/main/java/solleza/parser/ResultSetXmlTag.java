package solleza.parser;

/**
 * The root tags of the result sets the history service answers with.
 */
public enum ResultSetXmlTag {
    RESULT_SET_TICK("ResultSetTick");

    private final String name;

    ResultSetXmlTag(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The opening of the tag, without its attributes or closing bracket. */
    public String startTag() {
        // There is no closing bracket, so a start tag that carries attributes still matches.
        return "<" + name;
    }
}
