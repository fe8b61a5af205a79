package feature.mt.client.rss;

/**
 * Receives the reply to a request for the top headlines.
 */
public interface TopListener extends GroupListener {
}
