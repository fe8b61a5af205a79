/*
 * On each action, when the source is not updating, reads the current value. If it differs from the
 * last one seen, it stores it and forwards the event to every registered listener. During an
 * update the last value is reset to null.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import jutils.StringUtil;

class ValueChangeListener implements ActionListener {
	private String lastValue;

	private ValueChangeListener(BlotterSource bs) {
		owner = bs;
	}

	public void actionPerformed(ActionEvent e) {
		if (!BlotterSource.isUpdating(owner)) {
			String newValue = BlotterSource.currentValue(owner);
			if (!StringUtil.areEqual(newValue, lastValue)) {
				BlotterSource.storeValue(owner, newValue);
				for (Iterator iter = BlotterSource.getListeners(owner).iterator(); iter.hasNext();) {
					((ActionListener) iter.next()).actionPerformed(e);
				}
				lastValue = newValue;
			}
		} else
			lastValue = null; // source is updating: forget the last value
	}
	
	final BlotterSource owner;
	
}
