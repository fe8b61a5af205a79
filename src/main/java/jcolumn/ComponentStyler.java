package jcolumn;

import java.awt.Component;

import jclient.Contract2;

/**
 * Styles the cells of the order price columns after the contract they price.
 */
final class ComponentStyler {
    private ComponentStyler() {
    }

    /** Gives the cell the font and background of the contract's cell style; no contract leaves it as it is. */
    static void applyContractStyle(Component comp, Contract2 contract) {
        // A contract without a cell style also leaves the cell as it is.
        if (contract != null && contract.getCellStyle() != null) {
            contract.getCellStyle().applyTo(comp);
        }
    }
}
