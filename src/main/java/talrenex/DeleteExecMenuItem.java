/*
 * Menu item that hides a table column. setColumn picks the column and shows or hides the item, and
 * onDelete disables that column, reapplies the panel's column set and refreshes its view.
 */
package talrenex;

class DeleteExecMenuItem extends jutils.BaseMenuItem implements veldaren.menu.KeyedItem {
	private ColumnInfo column;
    private static final String NAME = "DeleteExecMenuItem";
    final ExecMenus owner;
    
    public String getKey() { return NAME; }

    DeleteExecMenuItem(ExecMenus owner) {
        this.owner = owner;
		addActionListener( new ScannerLayoutNewKind(this));
	}
	
	public void setColumn(ColumnInfo column) {
		this.column = column;
		updateState();
	}

	private void updateState() {  
		// a required column cannot be deleted
		if (column != null) {
		    setVisible(true);
			setEnabled( !column.isRequired() );
			setText( ExecMenus.deleteText( column.getName() ) );
		} 
		else {
		    setVisible(false);
		}
	}
	void onDelete() {
	    if (column == null) return;
	    column.setEnabled(false);
        // The column set is applied before the view refresh.
        ExecMenus.getPanel( owner).getTable().getColumnSet().apply();
        ExecMenus.getPanel(owner).getTable().getView().refresh();
	}
}
