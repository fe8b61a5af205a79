/*
 * Component listener that passes resize and move events on to a TableLayoutHelper. On each move it
 * first sets the helper's visibility and then runs the helper's move handling. With
 * BranchFlags.flag at 0, a collapsed helper is hidden; otherwise it is shown exactly when the
 * table's page options do not hide the header.
 */
package jclient.page;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import jclient.CustomTable;
import jclient.page.PageTable;

//----------------------------------------------------------------------------
class ColumnVisibilityListener extends ComponentAdapter {
	final TableLayoutHelper owner;
	ColumnVisibilityListener(TableLayoutHelper helper) {
		owner = helper;
	}
    // ---------------------------------------------------------------------------
    @Override
    public void componentResized(ComponentEvent evt) {
    	TableLayoutHelper.resized( owner );
    }

    // ---------------------------------------------------------------------------
    @Override
    public void componentMoved(ComponentEvent evt) {
    	int flag = BranchFlags.flag;    
    	boolean visible = TableLayoutHelper.isCollapsed(owner);
    	if ( flag == 0 ){
    		if ( visible ) {
    			visible = false;
    		} 
    		else {
    			// Reached only when the helper is not collapsed; a missing table or page table
    			// gives false.
    			visible = shouldShow();
    		}
    	}    	
    	owner.setVisible( visible );
        TableLayoutHelper.moved(owner);
    }

    // ---------------------------------------------------------------------------
    private boolean shouldShow() {
		int flag = BranchFlags.flag;
		CustomTable table = TableLayoutHelper.getTable(owner);
		if ( flag == 0 ){
			if ( table == null) {
				return false;
			}
			table = TableLayoutHelper.getTable(owner);
		}
		PageTable pageTable = table.page();
			
        // find out if we should hide or show the header
		if ( flag == 0 ){
			if ( pageTable == null) {
				return false;
			}
		}
		// With flag 0 this value is inverted, so a hidden header yields false and the helper is
		// hidden.
		boolean show = pageTable.getOptions().isHeaderHidden();
		if ( flag == 0 ){
			show = !show;
		}
		return show;
	}

}
