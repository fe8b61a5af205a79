/*
 * Predicate over news items, with ACCEPT_ALL as the shared instance that passes every item.
 */
package feature.rss;

public interface EntryFilter {

  static final EntryFilter ACCEPT_ALL = new AcceptAllFilter();

  boolean accepts(NewsItem ni);

}
