package jclient;

/**
 * The base does nothing; subclasses override onRequestHandled to react.
 */
public class RequestListener {

    /** Told that the request was handled, with its result code (0 when it was done). */
    public void onRequestHandled(int result) {
    }
}
