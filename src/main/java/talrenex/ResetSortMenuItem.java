/*
 * Menu item that is visible only while a column is set. onReset then resets the sorting of the
 * owning panel's table, and with no column it does nothing.
 */
package talrenex;

import javax.swing.JMenuItem;

import ji18n.Language;

class ResetSortMenuItem extends JMenuItem {
	
    private ColumnInfo column;
	
    final ExecMenus owner;
    
	ResetSortMenuItem(ExecMenus menus) {
		super(Language.get("Reset_Sorting")); 
        owner = menus;
		addActionListener( new FundamentalsScannerKind(this) );
	}
	
	public void setColumn(ColumnInfo column) {
		this.column = column;
		updateVisibility();
	}

	private void updateVisibility() {
		this.setVisible( this.column != null);
	}
	void onReset() {
        if (column == null) return;
        
		ExecMenus.getPanel( owner).getTable().resetSort();
	}

}
