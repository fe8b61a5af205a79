package belvalio;

/**
 * Receives the FX content once it is loaded or created.
 */
public interface IFXContentProcessor {

    /** Handles the content; implementers write this. */
    void process(FxContent content);

    /** Called by {@link FxContent} with the content; hands it on to {@link #process}. */
    default void onContentReady(FxContent content) {
        // Does nothing beyond handing the content on to process.
        process(content);
    }
}
