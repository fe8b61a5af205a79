package feature.bulletin;

/**
 * Told when the bulletins of the session change, so a blinking indicator can follow them.
 */
public interface BulletinListener {

    void onBulletinsChanged();
}
