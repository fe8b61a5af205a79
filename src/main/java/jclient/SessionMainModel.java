package jclient;

/**
 * Returned by {@link AppContext#mainModel()}: the session's shared model, holding the registry of
 * the symbols the windows use.
 */
public class SessionMainModel {

    /**
     * One registry per model, made with it and never replaced, so callers may hold on to it.
     */
    private final SessionSymbolRegistry symbolRegistry = new SessionSymbolRegistry();

    public SessionSymbolRegistry symbolRegistry() {
        return symbolRegistry;
    }
}
