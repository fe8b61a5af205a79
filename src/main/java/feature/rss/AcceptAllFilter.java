/*
 * Entry filter that lets every news item through, whatever it contains.
 */
package feature.rss;

class AcceptAllFilter implements EntryFilter {
  @Override
  public boolean accepts(NewsItem ni) {
    return true;
  }
}
