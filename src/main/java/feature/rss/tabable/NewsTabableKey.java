package feature.rss.tabable;

/** Marks the pages that show news; news frames are looked up by it. */
public interface NewsTabableKey {
}
