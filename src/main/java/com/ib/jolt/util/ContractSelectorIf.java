package com.ib.jolt.util;

import javax.swing.JComponent;

/**
 * Looks up the contract of a symbol the user typed in a field, and hands the contract found to the
 * receiver. The host program hands it in.
 */
public interface ContractSelectorIf {

    /**
     * The result reaches the receiver rather than being returned, so it can arrive after this call
     * ends.
     */
    void selectContract(JComponent field, String text, ContractReceiverIf receiver);

    /** Makes the contract the host's current one; a host that has none ignores it. */
    default void select(com.ib.jolt.ref.contract.ContractID id) {
    }
}
