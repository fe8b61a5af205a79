package ji18n.messages;

/**
 * A message from the server to show to the user, as text.
 */
public class Message {
    private final String text;

    public Message(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        // The text itself, so a message with null text gives null here.
        return text;
    }
}
