package feature.mt.client.rss;

/**
 * Receives the reply to a request for the earlier headlines.
 */
public interface HistoryListener extends GroupListener {
}
