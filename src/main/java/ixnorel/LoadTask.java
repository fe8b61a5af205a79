package ixnorel;

/**
 * The failure told to the user when the trading service would not take a request (the session is
 * not active or the request could not be written).
 */
public class LoadTask {

    public static final LoadTask failure = new LoadTask("The request could not be sent to the trading server.");

    private final String message;

    private LoadTask(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
