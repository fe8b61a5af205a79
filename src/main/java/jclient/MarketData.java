package jclient;

/**
 * Returned by {@link AppContext#getMarketData()}.
 */
public class MarketData {

    private torlerel.TorleRelManager torleRelManager;

    public torlerel.TorleRelManager getTorleRelManager() {
        return torleRelManager;
    }

    public void setTorleRelManager(torlerel.TorleRelManager torleRelManager) {
        this.torleRelManager = torleRelManager;
    }
}
