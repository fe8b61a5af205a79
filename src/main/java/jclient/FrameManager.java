package jclient;

/**
 * Returned by {@link AppContext#getFrameManager()}.
 */
public class FrameManager {

    /**
     * Both are made with the manager and never replaced, so every caller gets the same ones.
     */
    private final AnalysisFrames analysisFrames = new AnalysisFrames();

    private final MessageDialogs messageDialogs = new MessageDialogs();

    /** Shows the session's warning and message dialogs. */
    public MessageDialogs getMessageDialogs() {
        return messageDialogs;
    }

    /** The session's portfolio analysis windows. */
    public AnalysisFrames getAnalysisFrames() {
        return analysisFrames;
    }
}
