package elrelin;

/**
 * Security detail attached to a contract: the fundamentals text that was received for it.
 */
public class FundamentalsSubscriber {
    private final String text;

    public FundamentalsSubscriber(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        // Returns the text as it is; a null text makes toString return null.
        return text;
    }
}
