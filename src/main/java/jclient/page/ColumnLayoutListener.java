package jclient.page;

import jcolumn.Layout;

import jtable.layout.LayoutCustomizer;

class ColumnLayoutListener implements LayoutCustomizer {

	// Adds columns 1 and 3010 unless column 99 is present or both are already there.
	@Override
	public void configureLayout(Layout layout) {
		// Column 99 disables this customization entirely.
		if(layout.hasColumn(99)) return;
		// Both checks must hold to skip, so a layout with only one of the columns gets both added
		// again.
		if(layout.hasColumn(1)&&layout.hasSecondaryColumn(3010)) return;
		layout.getPrimaryColumns().addColumn(1);
		layout.getSecondaryColumns().addColumn(3010);
	}
	
	ColumnLayoutListener(FuturesEfpKind owner) {
		this.owner = owner;
	}

	private final FuturesEfpKind owner;
	
}
