/*
 * Mirrors a destination flag into a toggle: every update sets the toggle to the event's value,
 * with a null value read as false; no menu item is touched.
 */
package feature.blotter;

import feature.destination.DestinationAdapter;
import feature.destination.DestinationEvent;

class DestinationFlagBinder extends DestinationAdapter {
		final jutils.Toggle toggle;
		final ScannerLayoutNewKind owner;

		DestinationFlagBinder(final ScannerLayoutNewKind owner, final jutils.Toggle toggle) {
			this.owner = owner;
			this.toggle = toggle;
		}

		@Override
		public boolean wantsUpdates() {
			return true;
		}

		@Override
		public void onUpdate(final DestinationEvent source) {
			toggle.setSelected(source.getValue() == null ? false : source.getValue().booleanValue());
		}

	}
