package jutils;

/**
 * The outcome of a check before a quote request: a status (-1 stops the request) and a message
 * for the user.
 */
public class QuoteResult {
    /**
     * Status is zero and message null until set.
     */
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
