package brabeto;

import app.brabeto.FxPosition;

/**
 * Told when an FX position changes.
 */
public interface FxPositionListener {

    /**
     * Called with the position that changed; the listener returns nothing to the caller.
     */
    void positionChanged(FxPosition pos);
}
