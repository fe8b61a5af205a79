package jclient;

/**
 * The details of a contract that the combo leg columns show.
 */
public interface ContractDetails {

    /**
     * One of the contract details those columns show.
     */
    String getTradingClass();
}
