package jclient.selectmenu;

import java.awt.Component;

import jclient.Contract2;

import jutils.SelectionEvent;

/**
 * The contract the user picked for a symbol, with the component the selection was started from.
 */
public class ContractSelection implements SelectionEvent {
    private final Contract2 contract;
    private final Component owner;

    /**
     * Neither argument is checked for null; the getters return them as given.
     */
    public ContractSelection(Contract2 contract, Component owner) {
        this.contract = contract;
        this.owner = owner;
    }

    public Contract2 getContract() {
        return contract;
    }

    public Component getOwner() {
        return owner;
    }
}
