/*
 * Accepts exactly the news items that its set contains, so the set's contents decide what passes.
 */
package feature.rss;

class NewsSetFilter implements EntryFilter {

  final NewsSet set;
  final FilterOwner owner;

  NewsSetFilter(FilterOwner owner, NewsSet set) {
    this.owner = owner;
    this.set = set;
  }

  @Override
  public boolean accepts(NewsItem ni) {
    return set.contains(ni);
  }

}
