package jclient;

import java.awt.Component;

import jutils.Colors;

/** Marks a rendered cell with the state of its row's contract. */
public class ContractCellState {

    /** Frozen data is drawn on the frozen background; a row without a contract is left as it is. */
    public static void apply(ColumnRow row, Contract2 contract, Component comp) {
        // This only sets the background; a cell of a row that is not frozen keeps what the
        // renderer gave it.
        if (contract != null && contract.isFrozen()) {
            comp.setBackground(Colors.FROZEN_BACKGROUND);
        }
    }
}
