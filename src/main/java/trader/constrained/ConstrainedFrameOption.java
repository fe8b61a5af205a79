package trader.constrained;

/** How a frame opened from another one is placed; kept in the settings by its id. */
public enum ConstrainedFrameOption {
    /**
     * Settings keep the id, not the ordinal, so constants may be reordered.
     */
    NEW_NEWS_DETAILS(0);

    private final int id;

    ConstrainedFrameOption(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }
}
