package jclient;

public interface ResultListener {

    /** Told the outcome of the request: true when it succeeded. */
    default void onResult(boolean state) {
    }
}
