package feature.bulletin;

/**
 * What makes the bulletin indicators blink: nothing, or bulletins that were received.
 */
public enum BulletinBlinkSourceType {
    /**
     * Only BULLETINS comes from BulletinManager; NONE is used when there are none.
     */
    NONE(false),
    BULLETINS(true),
    SLB(true);

    private final boolean blink;

    BulletinBlinkSourceType(boolean blink) {
        this.blink = blink;
    }

    public boolean shouldBlink() {
        return blink;
    }

    /** The user acted on the source (an active stock loan target took a hotkey). */
    public void onAction() {
        obtator.jutils.Log.logInfo("Bulletin source acted on: " + name());
    }
}
