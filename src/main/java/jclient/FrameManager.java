package jclient;

/**
 * Returned by {@link AppContext#getFrameManager()}.
 */
public class FrameManager {

    private final AnalysisFrames analysisFrames = new AnalysisFrames();

    /** The session's portfolio analysis windows. */
    public AnalysisFrames getAnalysisFrames() {
        return analysisFrames;
    }
}
