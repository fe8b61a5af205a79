package app.brabeto;

/**
 * Told by the position feed of each changed position.
 */
public interface PositionListener {

    void onPositionChanged(FxPosition position);
}
