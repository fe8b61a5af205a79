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

    /** Removes the listener that subscribe registered for the contract with the id. */
    public void unsubscribe(int conid, ChangeListener2 listener) {
        Contract2 contract = AppContext.getInstance().getContractRegistry().lookup(conid, null);
        if (contract != null) {
            contract.removeChangeListener(listener);
        }
    }

    private final java.util.Map<Integer, java.util.List<Runnable>> quoteListeners = new java.util.HashMap<Integer, java.util.List<Runnable>>();

    /**
     * Subscribes the quotes of the contract of the id at the trading server, once for each
     * contract: a market data request ("V") whose id (262) is the contract id. Each answer ("W":
     * bid 132, ask 133, last 31, close 140; a missing one is unset) goes into the contract's market
     * data, and then every listener of the contract runs, and the contract's change listeners are told,
     * on the event thread.
     */
    public void subscribeQuotes(int conid, Runnable listener) {
        final java.util.List<Runnable> listeners;
        synchronized (quoteListeners) {
            if (quoteListeners.containsKey(conid)) {
                quoteListeners.get(conid).add(listener);
                return;
            }
            listeners = new java.util.concurrent.CopyOnWriteArrayList<Runnable>(java.util.Collections.singletonList(listener));
            quoteListeners.put(conid, listeners);
        }
        final Contract2 contract = AppContext.getInstance().getContractRegistry().lookup(conid, null);
        jfix.TradingService service = AppContext.getFixSession();
        boolean sent = service != null && service.submit(new jfix.MarketDataRequest(conid, 0, 0), String.valueOf(conid), message -> {
            jclient.AuctionData data = contract.getMarketData();
            data.setBid2(message.hasField(132) ? message.getDouble(132) : Double.MAX_VALUE);
            data.setAsk2(message.hasField(133) ? message.getDouble(133) : Double.MAX_VALUE);
            data.setLastPrice(message.hasField(31) ? message.getDouble(31) : Double.MAX_VALUE);
            data.setClose(message.hasField(140) ? message.getDouble(140) : Double.MAX_VALUE);
            for (Runnable each : listeners) {
                jutils.StringUtils.invokeLater(each);
            }
            jutils.StringUtils.invokeLater(() -> {
                for (Object each : contract.getChangeListeners().toArray()) {
                    if (each instanceof TickListener) {
                        ((TickListener) each).onEvent(new ClientEvent());
                    }
                }
            });
        });
        if (!sent) {
            synchronized (quoteListeners) {
                quoteListeners.remove(conid);
            }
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
