package feature.configure.data_holders.sound;

import java.awt.Toolkit;
import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.swing.SwingUtilities;

import jsound.SoundPlayable;

import jutils.StringUtils;

import mivalia.DontObfuscate;

import trader.alert.data.SoundType;

/**
 * The sound of one event: a sound file or a built-in sound type, played a number of times. A
 * row with neither is disabled.
 */
public class SoundRow implements DontObfuscate {
    private String eventName;
    /**
     * Starts empty rather than null; an empty name means no file.
     */
    private String fileName = "";
    private SoundType soundType;
    private int repeatCount = 1;
    /**
     * Runtime state only, so it is transient.
     */
    private transient Clip clip;

    public SoundRow() {
    }

    public SoundRow(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    public boolean isEnabled() {
        return soundType != null || StringUtils.isNotEmpty(fileName);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public SoundType getSoundType() {
        return soundType;
    }

    public void setSoundType(SoundType soundType) {
        this.soundType = soundType;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    /** Plays the file repeatCount times, or beeps for a built-in sound type. */
    public synchronized void play() {
        // A clip still playing is stopped and closed first, so each row plays at most one at a
        // time.
        stop();
        if (StringUtils.isNotEmpty(fileName)) {
            try {
                AudioInputStream stream = AudioSystem.getAudioInputStream(new File(fileName));
                clip = AudioSystem.getClip();
                clip.open(stream);
                // loop counts extra plays: a repeat count of 3 gives loop(2), three plays in all;
                // counts of 0 or below play once.
                clip.loop(Math.max(repeatCount, 1) - 1);
            } catch (Exception e) {
                // A file that cannot be read or played leaves no clip, so isPlaying reports false.
                StringUtils.error(e);
                clip = null;
            }
        } else if (soundType != null) {
            // A built-in type only beeps, and only when no file is set; the file comes first.
            Toolkit.getDefaultToolkit().beep();
        }
    }

    public synchronized boolean isPlaying() {
        return clip != null && clip.isRunning();
    }

    public synchronized void stop() {
        if (clip != null) {
            clip.stop();
            clip.close();
            clip = null;
        }
    }

    /**
     * Plays the sound for the given column; the column is told when the sound starts and when it
     * has ended, so it can redraw the row.
     */
    public synchronized void play(final SoundPlayable playable) {
        play();
        if (clip != null) {
            // Kept in a local, since a later play or stop may replace or clear clip before the
            // listener runs.
            final Clip playing = clip;
            playing.addLineListener(new LineListener() {
                public void update(LineEvent event) {
                    if (event.getType() == LineEvent.Type.STOP) {
                        // The stop event may arrive off the event thread, so the redraw is handed
                        // to it.
                        SwingUtilities.invokeLater(playable::refreshPressedRow);
                    }
                }
            });
        }
        // Redraws at once to show the playing state; this happens even when nothing plays.
        playable.refreshPressedRow();
    }

    /** Stops the sound and lets the column redraw the row. */
    public synchronized void stop(SoundPlayable playable) {
        stop();
        playable.refreshPressedRow();
    }
}
