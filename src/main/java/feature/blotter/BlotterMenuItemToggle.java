/*
 * Keeps a toggle and the owner's menu item in step with a destination flag: each update sets the
 * toggle from the event value, then re-enables or disables the item.
 */
package feature.blotter;

import javax.swing.JMenuItem;

import feature.destination.DestinationAdapter;
import feature.destination.DestinationEvent;

class BlotterMenuItemToggle extends DestinationAdapter {
		final jutils.Toggle toggle;
		final boolean needsSelection;
		final boolean needsActive;
		final boolean excludesRemote;
		final ScannerLayoutNewKind owner;

		BlotterMenuItemToggle(final ScannerLayoutNewKind owner, final jutils.Toggle toggle, final boolean needsSelection, final boolean needsActive, final boolean excludesRemote) {
			this.owner = owner;
			this.toggle = toggle;
			this.needsSelection = needsSelection;
			this.needsActive = needsActive;
			this.excludesRemote = excludesRemote;
		}

		@Override
		public boolean wantsUpdates() {
			return true;
		}

		@Override
		public void onUpdate(final DestinationEvent source) {
			// A null event value counts as false.
			toggle.setSelected(source.getValue() == null ? false : source.getValue().booleanValue());
			JMenuItem item = ScannerLayoutNewKind.getMenuItem(owner);
			// The three flags are fixed at construction, so from one update to the next only the
			// toggle state changes the result; the item is enabled only while all flags allow it
			// and the toggle is off.
			item.setEnabled(needsSelection && needsActive && !excludesRemote && !toggle.isSelected());
		}

	}
