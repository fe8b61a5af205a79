/*
 * Outside debug mode, calls transferToAccount on each AccountPositionModel held in the owning
 * task's rowsByKey map.
 */
package portfolio.model;

import java.util.Iterator;

class ModelRefreshTask implements Runnable {
	
	final ValidateSymbolsTask owner;

	ModelRefreshTask(final ValidateSymbolsTask owner) {
		this.owner = owner;
	}

	public void run() {
	    for (final Iterator iter = owner.rowsByKey.values().iterator(); iter.hasNext();) {
            ((AccountPositionModel) iter.next()).transferToAccount();
            if(ModelWizard.DEBUG) break;
        }
	}
}
