/*
 * Property-change listener that removes itself on its first event and then installs the stored key
 * on the event's source menu element through MenuKeyInstaller.
 */
package pelbetec;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.MenuElement;

class OneShotMenuListener implements PropertyChangeListener {
	final MenuElement element;
	final String key;
	OneShotMenuListener( MenuElement element, String key) {
		this.element = element;
		this.key = key;
	}

	@Override
    public void propertyChange(final PropertyChangeEvent evnt) {
		((JComponent)this.element).removePropertyChangeListener(this);
		// With flag zero, an event whose source is the element the listener was built with
		// installs nothing.
		if(HotkeyAction.flag ==0 && evnt.getSource() == this.element ) {
			return;
		}
		if(HotkeyAction.flag !=0 || evnt.getSource() instanceof MenuElement ) {
			MenuKeyInstaller.install( (MenuElement)evnt.getSource(), this.key);
		}
	}
}
