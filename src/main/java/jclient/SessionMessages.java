package jclient;

/**
 * The messages the server sends to the session at login.
 */
public class SessionMessages {

    /**
     * Null until the session sets it from the login messages.
     */
    private String cutoffText;

    public String getCutoffText() {
        return cutoffText;
    }

    public void setCutoffText(String cutoffText) {
        this.cutoffText = cutoffText;
    }
}
