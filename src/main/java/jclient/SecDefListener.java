package jclient;

import jfix.ConidExchangePair;

/** Hears how the loading of a contract definition ended; each method does nothing unless overridden. */
public interface SecDefListener {

    default void onContractLoaded(ConidExchangePair contract) {
    }

    /** The definition could not be loaded, for the reason given. */
    default void onContractFailed(ConidExchangePair contract, String reason, boolean failure) {
    }
}
