/*
 * Works out a blink volume from the completed-event types the owner has recorded, and passes
 * refresh requests back to the owner's history.
 */
package jclient.page;

import norrivio.attribs.history.CompletedEventType;

import talrenex.history.BlinkVolume;
import talrenex.history.BlinkVolumeSource;

class BlinkVolumeResolver implements BlinkVolumeSource {

	final HistoryOwner owner;

	BlinkVolumeResolver( HistoryOwner owner ) {
		this.owner = owner;
	}

	@Override
	public BlinkVolume resolveVolume( CompletedEventType[] types ) {
		BlinkVolume volume = BlinkVolume.NONE;
		final boolean qsMode = owner.modeToggle.isOn();

		for ( CompletedEventType type : types ) {
			if ( owner.loudTypes.contains( type ) ) {
				// In QS mode a filtered type leaves the volume as it is
				if ( qsMode && owner.qsFilter.isFiltered( type ) ) {
					continue;
				}
				if ( owner.quietTypes.contains( type ) ) {
					return BlinkVolume.LOUD;
				}
				volume = BlinkVolume.QUIET;
			}
		}
		return volume;
	}

	@Override
	public void refresh() {
		owner.refreshHistory();
	}
}
