package solleza.xml;

/**
 * Fundamentals data that arrived for a request.
 */
public class FundamentalsEvent {
}
