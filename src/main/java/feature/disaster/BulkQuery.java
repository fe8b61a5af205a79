package feature.disaster;

/**
 * The window content that is saved and reopened after the application went down, as the news
 * page content names it.
 */
public interface BulkQuery extends IDisasterContent {
}
