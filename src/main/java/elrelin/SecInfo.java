package elrelin;

/**
 * What is known of the securities of one root symbol (the underlying name of a family of
 * contracts).
 */
public class SecInfo {
    private final String rootSymbol;

    public SecInfo(String rootSymbol) {
        this.rootSymbol = rootSymbol;
    }

    public String getRootSymbol() {
        return rootSymbol;
    }

    @Override
    public String toString() {
        // The root symbol is shown wherever this object is rendered as text.
        return rootSymbol;
    }
}
