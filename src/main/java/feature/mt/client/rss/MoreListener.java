package feature.mt.client.rss;

/**
 * Receives the reply to a request for the next page of headlines.
 */
public interface MoreListener extends GroupListener {
}
