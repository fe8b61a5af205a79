package jclient;

/**
 * A contract as the trader windows and filters see it. Contract2, the program's contract, is the
 * one implementation, so a Contract can always be used as a Contract2.
 */
public interface Contract {

    int getConid();

    String getSymbol();

    String getName();

    String getKey();

    jfix.SecurityType getSecType();

    String getIssuerId();

    boolean hasEvRule();

    jclient.ContractQuote getQuote();

    /** The contract with its details, such as its ratios. */
    Contract2 getDetails();

    /** Whether a position is held in the contract. */
    boolean hasPosition();

    /** Whether the contract can no longer be traded. */
    boolean isClosed();

    DepthSettings getDepthSettings();

    /** How the contract's sizes are formatted and shown. */
    SizeFormatter getSizeFormat();

    /** The trading rules the contract's order prices follow. */
    default TradingRules getTradingRules() {
        // A new TradingRules over the details is made on every call.
        return new TradingRules(getDetails());
    }

    static boolean isEmpty(Contract contract) {
        // Casts to Contract2, so any other implementation throws ClassCastException. Null is
        // answered before the cast.
        return contract == null || Contract2.isEmpty((Contract2) contract);
    }

    static boolean isInvalid(Contract contract) {
        return contract == null || Contract2.isInvalid((Contract2) contract);
    }

    /** True when both name the same contract id. */
    static boolean isSame(Contract2 contract2, Contract contract) {
        // Only the contract ids are compared and the exchange is ignored, so two contracts with
        // conid 0 count as the same.
        return contract2 != null && contract != null && contract.getConid() == contract2.getConid();
    }

    static boolean isEmpty(Contract2 contract) {
        return Contract2.isEmpty(contract);
    }
}
