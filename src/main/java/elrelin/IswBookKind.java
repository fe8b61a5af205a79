package elrelin;

/**
 * The order book rule of a contract, kept as set by the loader.
 */
public class IswBookKind {
    private final String name;

    public IswBookKind(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // The name is shown wherever the rule is rendered as text.
        return name;
    }
}
