package jclient;

/**
 * Returned by {@link AppContext#getBatchProcessors()}: turns the definitions a batch collects into
 * the session's instruments.
 */
public class BatchProcessors {

    /** The session's instrument for the definition: the cached one, or a new one made from it. */
    public Instrument2 getDefinitionContent(elrelin.Contract2 definition) {
        // Goes through the shared AppContext instance's instrument factory on every call.
        return AppContext.getInstance().getInstrumentFactory().create(definition);
    }
}
