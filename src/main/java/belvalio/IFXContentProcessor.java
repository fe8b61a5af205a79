package belvalio;

/**
 * Receives the FX content once it is loaded or created.
 */
public interface IFXContentProcessor {

    void onContentReady(FxContent content);
}
