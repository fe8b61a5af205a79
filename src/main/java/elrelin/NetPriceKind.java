package elrelin;

/**
 * A leg of a combo's definition, known by the contract id it trades.
 */
public interface NetPriceKind {

    int getConid();
}
