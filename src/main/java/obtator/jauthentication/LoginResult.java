package obtator.jauthentication;

/**
 * The answer of a login prompt: the text entered, and whether the user cancelled.
 */
public class LoginResult {
    private final String input;
    private final boolean cancelled;
    /**
     * Whether the prompt offered a cancel at all. This is apart from whether the user used it.
     */
    private final boolean cancelable;

    public LoginResult(String input, boolean cancelled, boolean cancelable) {
        this.input = input;
        this.cancelled = cancelled;
        this.cancelable = cancelable;
    }

    public String getInput() {
        return input;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isCancelable() {
        return cancelable;
    }
}
