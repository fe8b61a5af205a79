package jclient.selectmenu;

import elrelin.RegistrationDelegate;

import jfix.SecDefRequest;
import jfix.SecurityType;

/**
 * Looks a contract up by its symbol (for a currency pair "EUR.USD") with a security definition
 * request; the answer goes to the delegate, a failed lookup runs the failure notifier.
 */
public final class ContractLookup {

    private ContractLookup() { }

    /** Sends the request; the answer goes to the delegate, a failed lookup runs the failure notifier. */
    public static void lookup(SecDefRequest request, RegistrationDelegate delegate, Runnable failure) {
        // Both overloads go through SecDefLookup.send, so a refused or unsent request runs failure
        // the same way.
        SecDefLookup.send(request, delegate, failure);
    }

    /** A null type leaves the security type open. */
    public static void lookup(String symbol, SecurityType type, RegistrationDelegate delegate, Runnable failure) {
        // The request is built from the symbol and type alone; the third argument is null and the
        // fourth 0.
        SecDefLookup.send(SecDefRequest.create(symbol, type, null, 0), delegate, failure);
    }
}
