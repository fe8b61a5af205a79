/*
 * Matches the selected workspace tab to its layout helper on each change: a hidden page hides the
 * helper, resets its controller and clears its table, a known helper is shown and rebound to the
 * tab's table, and an unknown tab activates the first helper already bound to that table and
 * defers a ScaleTraderKind task.
 */
package jclient.page;

import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import jclient.CustomTable;
import jclient.page.PageTable;

import jutils.StringUtils;

import trader.tab.TabKey;
import trader.tab.WorkspaceTab;

class WorkspaceObserver implements Observer {

	@Override
	public void update(Observable paramObservable, Object paramObject) {
		WorkspaceTab selectedWs = TableLayoutHelper.getApplication().getSelectedWorkspace();
		PageTable page  = selectedWs.getPageTable();
		TabKey key = selectedWs.getKey();
		
		TableLayoutHelper results = (TableLayoutHelper) TableLayoutHelper.getInstances().get(key);
		
		if(page!=null&&page.getProperties().isHidden()) {	
			if(results!=null) {
				results.setVisible(false);
				TableLayoutHelper.getController(results).reset();
				TableLayoutHelper.setTable(results,null);
			}
			return;
		}
		final CustomTable table = selectedWs.getTable();
		
		// This path returns before setTable, so only an existing helper is rebound here.
		if(results==null) {
			final Iterator<TableLayoutHelper> iter = TableLayoutHelper.getInstances().values().iterator();
			while(iter.hasNext()) {
				TableLayoutHelper r = iter.next();
				
				if(TableLayoutHelper.getTable(r)==table) {
					r.activate();
					break;
				}
			}
			StringUtils.invokeLater(new ScaleTraderKind(this,table));
			return;
			
		} else results.setVisible(true);
		
		TableLayoutHelper.setTable(results,table);
	}

}
