package feature.blotter;

import java.util.List;

import javax.swing.SwingUtilities;

import jclient.BlotterRow;
import jclient.CustomTable;
import jclient.Order;
import jclient.OrdersPanelBase;

import jcolumn.Layout;

import jfix.TrailingKey;

import pelbetec.selection.Context;

import jtable.layout.LayoutModel;

public class BlotterOrdersPanel extends OrdersPanelBase {
	
	/**
	 * Constructs a BlotterOrdersPanel.
	 * 
	 * @param columnLayout
	 *          used to provide columns to the table
	 * @param imodel
	 *          the layout model
	 */
	BlotterOrdersPanel(TicketQueue o, Layout columnLayout, LayoutModel imodel)
	{
		super(columnLayout, imodel, true);
		owner = o;
		// The status bar and summary are hidden for this embedded panel.
		getStatusBar().setVisible(false);
		hideSummary();
	}

	/**
	 * Creates the orders table.
	 * 
	 * @return the orders table.
	 */
	@Override
	public CustomTable createTable()
	{
    	OrdersPanel$OrdersTable ordersTable = new OrdersPanel$OrdersTable(this, this);
		installTable(ordersTable);
		return ordersTable;
	}

	/**
	 * Checks if the orders table has a specified order.
	 * 
	 * @param o
	 *          the specified order.
	 * @return true if the table has a row for the order.
	 */
	public boolean containsOrder(Order o)
	{
		return findRow(o.getOrderId()) >= 0;
	}

	/**
	 * Sets the workspace trailing key.
	 */
	public void applyTrailingKey(TrailingKey k) {
		TicketQueue.getWorkspace(owner).getSettings().setTrailingKey(k.getValue());
	}


	@Override
	public Context getContext() {
		return Context.BLOTTER_ORDERS_PANEL;
	}

	@Override
	public boolean isFilterable() {
		return true;
	}

	@Override
	public void refreshLater()
	{
        SwingUtilities.invokeLater(new PanelRefreshTask(this));
	}

	public void onCancelColumnClicked() {
		owner.onCancelColumnClicked();
	}
	    
	
    public void refreshOrder(Order o) {
		// A row found for the order is left as it is. Otherwise the row is removed and inserted
		// again by its row key.
		if(findRowIndex(findRow(o.getOrderId()), o) >= 0)
		{
			return;
		}
        removeRow(o.getRowKey());
        insertRow(o.getRowKey(), o);
	}

     
    /**
     * Merges the given order into every row that has a linked order, whichever order that is.
     */
    private void updateRows(Order o)
    {        
        
        for (int i = 0; i < getRowCount(); i++) {
        	Order linkedO = getRowAt(i).getOrder();
        	if (linkedO != null) {
        		linkedO.merge(o);
        	}
        }
    } 

	@Override
	public int getLayoutType()
	{
		return 0;
	}

    
    /**
     * Returns idx unchanged for unlinked orders, missing rows, or rows that already hold this
     * order. When the row holds an execution and the given order is not one, the row's order is
     * removed and -1 is returned, so the caller inserts it again.
     */
    public int findRowIndex(int idx, Order o) {
    	if ((idx < 0) || !o.isLinked()) {
    		return idx;
    	}	
    	
    	BlotterRow row = (BlotterRow) getRowAt(idx);
    	Order rowOrder = row.getOrder();

    	// the row already holds this order
    	if (rowOrder == o) {
    		return idx;
    	}

    	if (rowOrder.isExecution() && !o.isExecution()) {
    		removeOrder(row.getOrder());
    		return -1;
    	}
		return idx;    	
    }


	@Override
	public List getExtraColumns()
	{
		// Returns null rather than an empty list.
		return null;
	}
	
	@Override
	public void orderChanged(Order o)
	{
	}

	    
	final TicketQueue owner;
}
