package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.Position;

import pelbetec.selection.SelectedItem;

import trader.common.tag.ActionTags;

/**
 * Marks the positions of the selected contracts to be liquidated last, or takes the mark off
 * again; the marked rows show the liquidate icon.
 */
public class LiquidateLastAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public LiquidateLastAction() {
        super(ActionTags.SET_LIQUIDATE_LAST, true, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        SelectedItem[] items = getSelection(source);
        for (int i = 0; i < items.length; i++) {
            Position position = positionOf(items[i].getContract());
            // Contracts with no market data, or with no open position, are skipped.
            if (position != null && position.hasPosition()) {
                // Each position is flipped on its own, so a mixed selection swaps each mark
                // instead of setting them all alike.
                position.setLiquidateLast(!position.isLiquidateLast());
            }
        }
    }

    /** Whether the position of the row's contract is marked to be liquidated last. */
    public static boolean appliesTo(ColumnRow row) {
        // A null row, contract or market data counts as not marked.
        return row != null && appliesToContract(row.getContract());
    }

    public static boolean appliesToContract(Contract2 contract) {
        Position position = positionOf(contract);
        return position != null && position.hasPosition() && position.isLiquidateLast();
    }

    private static Position positionOf(Contract2 contract) {
        // Null when the contract or its market data is missing; the position itself may also be
        // null.
        return contract == null || contract.getMarketData() == null ? null : contract.getMarketData().getPosition();
    }
}
