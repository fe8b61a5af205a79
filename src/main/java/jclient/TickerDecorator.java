package jclient;

import java.awt.Component;

/** Marks a rendered ticker cell with the state of the row's contract, as the other ticker cells are. */
public class TickerDecorator {

    public static void decorate(ColumnRow row, Contract2 contract, Component comp) {
        // Row, contract and component go unchanged to ContractCellState.
        ContractCellState.apply(row, contract, comp);
    }
}
