package jclient;

/**
 * Told when a request has been answered, whatever the answer.
 */
public class RequestCompletionListener {

    /** The request is done; nothing by default. */
    public void onCompleted() {
    }
}
