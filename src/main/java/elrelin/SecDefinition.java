package elrelin;

/**
 * A security definition as a contract loader reads it: the contract's id, symbol and exchange.
 */
public interface SecDefinition {

    int getConid();

    String getSymbol();

    String getExchange();
}
