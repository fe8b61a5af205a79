package belvalio;

/**
 * Returned by {@link Settings#getFrameSettings()}: how the application's frames are drawn.
 */
public class FrameSettings implements java.io.Serializable {

    /**
     * False by default, so the system's title bars are used.
     */
    private boolean decorated;

    /** Whether the frames use the application's own title bars rather than the system's. */
    public boolean isDecorated() {
        return decorated;
    }

    public void setDecorated(boolean decorated) {
        this.decorated = decorated;
    }
}
