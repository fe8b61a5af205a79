package veldaren.plaf;

import java.awt.Rectangle;
import java.util.Map;
import java.util.WeakHashMap;

import jclient.ClientFrame;

/**
 * Keeps the last settled bounds of each tracked frame, as handed on by FrameStateTracker once an
 * active frame stops moving or resizing.
 */
class SpreadDescriptionKind {
    private static final SpreadDescriptionKind INSTANCE = new SpreadDescriptionKind();

    /**
     * Weak keys: a frame no longer referenced elsewhere drops out of the map.
     */
    private final Map<ClientFrame, Rectangle> bounds = new WeakHashMap<>();

    static SpreadDescriptionKind getInstance() {
        return INSTANCE;
    }

    synchronized void updateFrame(ClientFrame frame) {
        // A later call replaces the stored bounds; getBounds returns a new Rectangle, so later
        // moves don't alter the stored value.
        bounds.put(frame, frame.getBounds());
    }
}
