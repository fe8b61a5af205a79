package jclient.page;

import jcolumn.Layout;

import jclient.TablePage;

import jtable.layout.LayoutMode;

import trader.common.tag.ActionTags;

/**
 * The table of the completed orders page: the orders the order history reports as completed, in
 * the page's layout. Its rows stay while the page is hidden.
 */
class CompletedOrdersTable extends TablePage {

    CompletedOrdersTable(Layout layout) {
        super(layout, LayoutMode.DEFAULT, true);
        setTitle(ActionTags.COMPLETED_ORDERS.getText());
        getTableSettings().setHistoryEnabled(true);
    }
}
