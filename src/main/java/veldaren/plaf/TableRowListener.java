package veldaren.plaf;

import trader.tab.TabControl;
import trader.tab.TabEventListener;
import trader.tab.TabItem;

class TableRowListener implements TabEventListener
{
	final TabBladeComponent owner;
	
	TableRowListener(TabBladeComponent owner)
	{
		this.owner = owner;
	}
	
	@Override public void onValueChanged(TabControl tab, TabItem row)
	{
		// filter updates from other controls
		if (tab != owner.getTabs())
			return;
		
		// The row's position in the model is looked up before the owner is updated.
		int index = tab.getModel().indexOf(row);
		owner.updateTab(row.getHeader(), index);
		
		// refresh the control
		owner.updateLayout();
	}

	@Override public void onSelectionChanged(TabControl tab, TabItem row)
	{
		// ignore events from other sources
		if (tab != owner.getTabs())
			return;
		
		// update the current selection
		if (tab.getSelectedIndex() >= 0)
			owner.selectIndex(tab.getSelectedIndex());
	}

	@Override public void onRowDeleted(TabControl tab, TabItem row)
	{
		if (tab == owner.getTabs())
		{
			owner.reset();
			
			// refresh the control
			owner.updateLayout();
		}
	}
}
