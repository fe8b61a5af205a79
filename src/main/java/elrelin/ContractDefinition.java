package elrelin;

/**
 * What defines a contract in a lookup's answer: its id and symbol. The registry turns it into the
 * session's contract.
 */
public interface ContractDefinition {

    /**
     * The contract id; with the symbol, it is all a definition carries.
     */
    int getConid();

    String getSymbol();
}
