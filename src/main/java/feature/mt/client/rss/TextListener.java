package feature.mt.client.rss;

/**
 * Receives the reply to a request for a text search in the headlines.
 */
public interface TextListener extends GroupListener {
}
