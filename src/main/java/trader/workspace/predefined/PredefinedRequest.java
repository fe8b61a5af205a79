package trader.workspace.predefined;

/** A shared query of a predefined window, by its launch key; see QueryHolder. */
public class PredefinedRequest extends QueryHolder {

    /**
     * Adds nothing to QueryHolder; the key alone identifies the shared query.
     */
    public PredefinedRequest(String key) {
        super(key);
    }
}
