package jclient;

/**
 * Returned by {@link AppContext#getRegistry()}.
 */
public class SessionRegistry {

    /**
     * Both lists start null. The getters hand back the stored lists themselves.
     */
    private java.util.List instruments;
    private java.util.ArrayList marketStates;

    public java.util.List getInstruments() {
        return instruments;
    }

    public void setInstruments(java.util.List instruments) {
        this.instruments = instruments;
    }

    public java.util.ArrayList getMarketStates() {
        return marketStates;
    }

    public void setMarketStates(java.util.ArrayList marketStates) {
        this.marketStates = marketStates;
    }

    /**
     * Starts as a fresh Sources, so getSources is non-null unless setSources is given null.
     */
    private jclient.Sources sources = new jclient.Sources();

    public jclient.Sources getSources() {
        return sources;
    }

    public void setSources(jclient.Sources sources) {
        this.sources = sources;
    }
}
