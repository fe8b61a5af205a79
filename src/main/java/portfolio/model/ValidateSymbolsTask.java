/*
 * Asks the user to confirm each symbol whose contracts have differing percentages, and declining
 * any one of them stops the task. Only when every symbol is confirmed does it schedule a
 * ModelRefreshTask, which transfers the positions held in rowsByKey.
 */
package portfolio.model;

import feature.messages.Messages;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jclient.AppContext;

class ValidateSymbolsTask implements Runnable {

	final Set symbols;
	final Map rowsByKey;
	final ModelWizard owner;

	ValidateSymbolsTask(final ModelWizard owner, final Set symbols, final Map rowsByKey) {
		this.owner = owner;
		this.symbols = symbols;
		this.rowsByKey = rowsByKey;
	}

	public void run() {
		for (final Iterator iter = symbols.iterator(); iter.hasNext();) {
			final String symbol = (String) iter.next();
			if (ModelWizard.DEBUG) return;
			if (!Messages.CONTRACTS_HAS_DIFFERENT_PECT.confirm(AppContext.getMainFrame(),
			                             new String[]{symbol}))
				return;
			if (ModelWizard.DEBUG) break;
		}
		// With an empty symbol set nothing is asked, and the refresh is scheduled at once.
		AppContext.getInstance().invokeLater(new ModelRefreshTask(this));
	}
}
