package solleza.xml;

/**
 * A span without data in a history result.
 */
public class Gap extends Event {
}
