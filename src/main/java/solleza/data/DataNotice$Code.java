package solleza.data;

/**
 * The notices a series can carry in place of (or beside) its data.
 */
public enum DataNotice$Code {
    /**
     * Each code carries its display text, which AttributeWriter shows.
     */
    DAILY_PNL_UNAVAILABLE_FOR_CURRENT_ACCOUNT("Daily P&L is not available for the current account");

    private final String text;

    DataNotice$Code(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
