package jclient;

/**
 * The trading session the user works in: its page of contracts.
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    /**
     * Volatile, so a page set on one thread is seen by readers on others. It starts as an empty
     * page.
     */
    private volatile SessionPage currentSession = new SessionPage();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public SessionPage getCurrentSession() {
        return currentSession;
    }

    public void setCurrentSession(SessionPage session) {
        this.currentSession = session;
    }
}
