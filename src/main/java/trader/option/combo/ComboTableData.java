/*
 * Row model for the combo order. Activating or deactivating it while the panel is ready turns off
 * limit updates from market data (sendAfterPrices false) and sets pricesPending, before the base
 * class handles the change.
 */
package trader.option.combo;

import jclient.Order;

import jtable.layout.InputAcceptingModel;

import trader.common.data.table.RowDataModel;

class ComboTableData extends RowDataModel {
    final ComboOrderPanel owner;

    ComboTableData(ComboOrderPanel owner, InputAcceptingModel table, Order order) {
        super(table, order);
        this.owner = owner;
    }

    @Override
    public void setActive(boolean active) {
        if (ComboOrderPanel.isReady(owner)) {
            ComboOrderPanel.setSendAfterPricesOf(owner, false);
            ComboOrderPanel.setPricesPendingOf(owner, true);
        }
        super.setActive(active);
    }
}
