package com.ib.jolt.util;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Takes the contract a contract lookup found; a receiver that is deactivated no longer counts.
 */
public interface ContractReceiverIf {

    void onContractReceived(ContractID conid, String symbol);

    void deactivate();
}
