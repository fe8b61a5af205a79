package veldaren.wintab;

import java.util.Set;

/**
 * A tab model that names the data feeds it shows.
 */
public interface WintabFeedProvider {

    /**
     * A raw Set of the feeds shown; this interface does not fix its element type.
     */
    Set getFeeds();
}
