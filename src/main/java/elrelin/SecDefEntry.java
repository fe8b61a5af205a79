package elrelin;

/**
 * A contract as a security definition lists it: whether it names a contract yet, and its
 * definition.
 */
public interface SecDefEntry {

    /**
     * True until the entry names a contract.
     */
    boolean isDefaultState();

    SecurityDefinition details();
}
