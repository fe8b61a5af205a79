package feature.rss;

/**
 * Something that shows only some news: it filters them by a set of news items it holds.
 */
public interface FilterOwner {

  /** A filter accepting exactly the items of the set. */
  default EntryFilter filterFor(NewsSet set) {
    // A new filter is made on every call; nothing is cached per set.
    return new NewsSetFilter(this, set);
  }
}
