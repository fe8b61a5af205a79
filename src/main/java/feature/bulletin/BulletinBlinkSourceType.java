package feature.bulletin;

/**
 * What makes the bulletin indicators blink: nothing, or bulletins that were received.
 */
public enum BulletinBlinkSourceType {
    NONE(false),
    BULLETINS(true);

    private final boolean blink;

    BulletinBlinkSourceType(boolean blink) {
        this.blink = blink;
    }

    public boolean shouldBlink() {
        return blink;
    }
}
