package jclient;

/**
 * Returned by {@link AppContext#getMarketData()}.
 */
public class MarketData {

    private final jclient.DeepSlots deepSlots = new jclient.DeepSlots();

    /** The session's market depth subscription slots. */
    public jclient.DeepSlots getDeepSlots() {
        return deepSlots;
    }

    private torlerel.TorleRelManager torleRelManager;

    public torlerel.TorleRelManager getTorleRelManager() {
        return torleRelManager;
    }

    public void setTorleRelManager(torlerel.TorleRelManager torleRelManager) {
        this.torleRelManager = torleRelManager;
    }

    private jclient.RfqService rfqService = new jclient.RfqService();

    public jclient.RfqService getRfqService() {
        return rfqService;
    }

    public void setRfqService(jclient.RfqService rfqService) {
        this.rfqService = rfqService;
    }

    private jclient.ExchangeResolver exchangeResolver = new jclient.ExchangeResolver();

    public jclient.ExchangeResolver getExchangeResolver() {
        return exchangeResolver;
    }

    public void setExchangeResolver(jclient.ExchangeResolver exchangeResolver) {
        this.exchangeResolver = exchangeResolver;
    }
}
