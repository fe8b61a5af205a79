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

    /**
     * Registers the listener for the changes of the contract with the id, when the session knows
     * that contract; the exchange and security type name the subscription.
     */
    public void subscribe(int conid, String exchange, jfix.SecurityType secType, ChangeListener2 listener) {
        Contract2 contract = AppContext.getInstance().getContractRegistry().lookup(conid, null);
        if (contract != null) {
            contract.subscribe(listener, 0);
        }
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

    /** The market state contracts of the lot size and type are valued in: the one state the session has. */
    public MarketState getState(int lotSize, jfix.SecurityType type) {
        return MarketState.NONE;
    }
}
