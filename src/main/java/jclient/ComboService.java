package jclient;

import java.util.function.Consumer;

import jalrorio.ConidExchangeComboKey;

// Stand-in for the combo definition service, which no server answers here.
/**
 * Builds the combo contract of a combo key: a session contract of the key's conid and exchange,
 * handed to the callback.
 */
public class ComboService {

    /** Asks for the combo contract; a required request is answered even for an unknown combo. */
    public void request(ConidExchangeComboKey key, boolean required, Consumer<Contract2> callback) {
        // A null key answers only a required request, with null; otherwise the callback is never
        // called.
        if (key == null) {
            if (required)
                callback.accept(null);
            return;
        }
        Contract2 contract = new Contract2();
        contract.setConid(key.getConid());
        contract.setExchange(key.getExchange());
        // Any other key is answered at once, on the calling thread, with a new contract of its
        // conid and exchange.
        callback.accept(contract);
    }
}
