package com.ib.nia.omed.view.seriesnav;

import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.nia.refstore.RefStoreKey;
import com.ib.nia.service.DataSubscription;

import javax.swing.SwingUtilities;

/**
 * The subscription of the dividend browser: each dividend schedule the navigator sends adds or
 * updates the pane of its underlying, on the Swing thread.
 */
class DividendServiceListener extends DataSubscription {
	final DividendContentPane owner;

	DividendServiceListener(DividendContentPane owner) {
		this.owner = owner;
	}

	@Override
	public void addDividend(final DividendSchedule2 dividend, final RefStoreKey key) {
		// The pane is always changed on the Swing thread, whatever thread calls this. The final
		// parameters let the task capture them.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				owner.addOrUpdatePane(dividend, key);
			}
		});
	}
}
