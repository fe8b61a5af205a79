package jclient;

/**
 * A source of account information that the session refreshes after its settings are restored.
 */
public interface AccountInfoSource {

    /** Asks the source for fresh account information. */
    void refresh();
}
