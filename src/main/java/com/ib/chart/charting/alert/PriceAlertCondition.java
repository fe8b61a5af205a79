/*
 * Alert dialog opened for a price picked on the chart. Once a condition is set, it points that
 * condition above or below the contract's last price.
 */
package com.ib.chart.charting.alert;

import javax.swing.JFrame;

import jclient.Contract2;

import trader.alert.AlertDialog;
import trader.alert.data.Level1Data;
import trader.alert.data.PriceCondition;
import trader.common.tag.Tags;

class PriceAlertCondition extends AlertDialog {
    final double price;
    final AlertSource source;

    PriceAlertCondition(AlertSource source, JFrame mngr, Contract2 contract, double newPrice, double price) {
        super(mngr, contract, newPrice);
        this.source = source;
        this.price = price;
    }

    @Override
    protected String getDialogTitle() {
        return Tags.NU.getText();
    }

    @Override
    protected void onConditionSet(PriceCondition condition) {
        // Example: with a last price of 100, a chosen price of 105 sets ABOVE and 95 sets BELOW.
        // An equal price leaves the direction unchanged.
        if (price > source.getContract().getMarketData().getLastPrice()) condition.setDirection(Level1Data.ABOVE);
        else if (price < source.getContract().getMarketData().getLastPrice()) condition.setDirection(Level1Data.BELOW);
    }
}
