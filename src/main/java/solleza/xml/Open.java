package solleza.xml;

/**
 * The opening of a trading session in a history result.
 */
public class Open extends Event {
}
