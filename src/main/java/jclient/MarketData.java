package jclient;

/**
 * Returned by {@link AppContext#getMarketData()}.
 */
public class MarketData {

    /**
     * Asks for the definitions of the contracts, such as their sizes and market rules; the handler
     * is answered with the session's registered contracts of the ids.
     */
    public void request(jfix.ArConidExchangePair pairs, String requester, SecDefHandler handler) {
        jutils.StringUtils.log(requester + " requests " + pairs.size() + " definitions");
        elrelin.ComponentRequest request = new elrelin.ComponentRequest();
        elrelin.ContractList contracts = new elrelin.ContractList();
        ContractRegistry registry = AppContext.getInstance().getContractRegistry();
        for (int i = 0; i < pairs.size(); i++) {
            Contract2 found = registry.lookup(pairs.get(i).getConid(), null);
            if (found != null) {
                contracts.add(found);
            }
        }
        request.setContracts(contracts);
        handler.process(request, AppContext.getInstance(), null);
    }

    /** Asks for the definition of one contract on the exchange. */
    public void request(int conid, String exchange, String requester, SecDefHandler handler) {
        jfix.ArConidExchangePair pairs = new jfix.ArConidExchangePair();
        pairs.add(new jfix.ConidExchangePair(conid, exchange));
        request(pairs, requester, handler);
    }

    private final jclient.DeepSlots deepSlots = new jclient.DeepSlots();

    /** The session's market depth subscription slots. */
    public jclient.DeepSlots getDeepSlots() {
        return deepSlots;
    }

    private torlerel.TorleRelManager torleRelManager;

    public torlerel.TorleRelManager getTorleRelManager() {
        return torleRelManager;
    }

    /** The manager of the generic ticks; the same as getTorleRelManager. */
    public torlerel.TorleRelManager getManager() {
        return getTorleRelManager();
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
