package jclient;

/** Something that brings its state up to date when asked. */
public interface Refreshable {

    /**
     * This interface fixes no thread and no order for the call.
     */
    void refreshState();
}
