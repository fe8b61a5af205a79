package talrenex.history;

import norrivio.attribs.history.CompletedEventType;

/**
 * Picks how strongly to blink for a batch of completed event types, and reads its rules again on
 * refresh.
 */
public interface BlinkVolumeSource
{
	BlinkVolume resolveVolume(CompletedEventType[] types);

	void refresh();
}
