package jclient;

import norrivio.attribs.history.CompletedEventType;

import talrenex.history.BlinkVolume;
import talrenex.history.BlinkVolumeSource;

/**
 * The status bar's blinker: asks its volume source how strongly to blink for the completed event
 * types; without a source it does not blink.
 */
public class StatusBlinker {

    /**
     * Volatile, so a source set on one thread is seen by the others without locking.
     */
    private volatile BlinkVolumeSource volumeSource;

    public void setVolumeSource(BlinkVolumeSource volumeSource) {
        this.volumeSource = volumeSource;
    }

    public BlinkVolumeSource getVolumeSource() {
        return volumeSource;
    }

    public BlinkVolume resolveVolume(CompletedEventType[] types) {
        // The field is read once into a local, so a concurrent setVolumeSource(null) cannot land
        // between the check and the call.
        BlinkVolumeSource source = volumeSource;
        return source == null ? BlinkVolume.NONE : source.resolveVolume(types);
    }
}
