package jclient;

/**
 * Returned by {@link AppContext#getContractLookup()}.
 */
public class ContractLookup {

    /**
     * Answers with the details of the instrument. The server is not asked for them, so the
     * callback gets the instrument as the session knows it, at once.
     */
    public void requestDetails(jfix.Instrument instrument, java.util.function.Consumer<jfix.Instrument> callback) {
        if (instrument != null) {
            callback.accept(instrument);
        }
    }
}
