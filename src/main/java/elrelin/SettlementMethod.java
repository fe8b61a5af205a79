package elrelin;

/**
 * How a contract settles (e.g. cash or physical delivery).
 */
public class SettlementMethod {
    private final String name;

    public SettlementMethod(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Returns the name so lists show the method by it.
        return name;
    }
}
