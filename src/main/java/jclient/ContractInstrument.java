package jclient;

/**
 * Returned by {@link Contract2#getInstrument()}.
 */
public class ContractInstrument {

    /**
     * False until set; nothing here derives it from the contract.
     */
    private boolean supportsDailyPnl;

    public boolean supportsDailyPnl() {
        return supportsDailyPnl;
    }

    public void setSupportsDailyPnl(boolean supportsDailyPnl) {
        this.supportsDailyPnl = supportsDailyPnl;
    }
}
