package jclient;

/** Closes a dialog that a hotkey dismisses. */
public interface DialogCloser {
    void close();
}
