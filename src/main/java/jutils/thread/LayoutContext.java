package jutils.thread;

import java.awt.Window;

/**
 * Records the layout of windows when asked by a WindowRecorderHub.
 */
public interface LayoutContext {
    /** When it last recorded, epoch millis. */
    long getLastRecordTime();

    /** Records the window's layout, or every layout for a null window. */
    void record(Window window);
}
