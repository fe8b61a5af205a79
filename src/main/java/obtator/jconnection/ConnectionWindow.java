package obtator.jconnection;

/**
 * The client side of a login: which attempt this is, where it connects, and whether it runs
 * without the welcome screen.
 */
public interface ConnectionWindow {
    /** The attempt number, from 1. */
    int getAttempt();

    /** Called before the next attempt; moves on to it. */
    void awaitRetry();

    /**
     * The connection target: its host, port and options.
     */
    PeerAddress getDetails();

    /**
     * A background login shows no welcome screen.
     */
    boolean isBackground();
}
