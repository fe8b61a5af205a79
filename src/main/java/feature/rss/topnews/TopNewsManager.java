package feature.rss.topnews;

/**
 * Declares no fields or methods, so an instance carries no state.
 */
public class TopNewsManager {
}
