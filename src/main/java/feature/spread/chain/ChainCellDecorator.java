package feature.spread.chain;

import java.awt.Component;

import jclient.Contract2;

import jcolumn.Layout;

/**
 * Draws the detail cells of a chain's contracts the way the contract's own cells are styled:
 * the font and background of its cell style.
 */
public final class ChainCellDecorator {
    private ChainCellDecorator() {
    }

    public static void decorate(Layout layout, Contract2 contract, Component comp) {
        // A null contract or cell style leaves the component's font and background as they were.
        if (contract != null && contract.getCellStyle() != null) {
            contract.getCellStyle().applyTo(comp);
        }
    }
}
