package com.ib.chart.gui;

import jclient.Contract2;

/**
 * Bound to a chart panel: told the contract each time the panel starts showing a contract's data,
 * so a field outside the chart (such as an order ticket's contract) follows the chart.
 */
public interface FieldBinder {

    /**
     * Called again each time the panel switches to another contract's data.
     */
    void setContract(Contract2 contract);
}
