package jclient;

/**
 * Returned by {@link AppContext#getManagers()}.
 */
public class Managers {

    /**
     * Both managers stay null until set, so the getters may return null.
     */
    private torlerel.TorleRelManager torleRelManager;
    private cybezo.HmdsSession hmdsSession;

    public torlerel.TorleRelManager getTorleRelManager() {
        return torleRelManager;
    }

    public void setTorleRelManager(torlerel.TorleRelManager torleRelManager) {
        this.torleRelManager = torleRelManager;
    }

    public cybezo.HmdsSession getHmdsSession() {
        return hmdsSession;
    }

    public void setHmdsSession(cybezo.HmdsSession hmdsSession) {
        this.hmdsSession = hmdsSession;
    }
}
