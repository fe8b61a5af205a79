package solleza.xml;

/**
 * The close of a trading session in a history result.
 */
public class Close extends Event {
}
