package elrelin;

/**
 * The definition of a contract as the server sent it; it holds the same fields as a contract
 * (conid, symbols, exchange group).
 */
public class SecDef extends Contract2 {
}
