package solleza.misc;

/**
 * Options a history client gives its queries; a client without any gives none.
 */
public class QueryOptions {
}
