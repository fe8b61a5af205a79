package jclient;

public enum PositionRecord {
    /**
     * The single constant. Its fields are shared by every user of EMPTY, so a value set anywhere
     * is seen everywhere.
     */
    EMPTY;
    private jclient.MarketState marketState;

    public jclient.MarketState getMarketState() {
        return marketState;
    }

    public void setMarketState(jclient.MarketState marketState) {
        this.marketState = marketState;
    }

    private Object contractDetails;

    public Object getContractDetails() {
        return contractDetails;
    }

    public void setContractDetails(Object contractDetails) {
        this.contractDetails = contractDetails;
    }
}
