package elrelin;

/**
 * Decides whether a contract may be added to a list of symbols.
 */
public final class SymbolAddPanel {
    private SymbolAddPanel() {
    }

    /** Only a real contract with a symbol that has not expired can be added. */
    public static boolean canAdd(Contract2 contract) {
        // The null or default check comes first, so hasSymbol and isExpired run only on a real
        // contract.
        return !Contract2.isNullOrDefault(contract) && contract.hasSymbol() && !contract.isExpired();
    }
}
