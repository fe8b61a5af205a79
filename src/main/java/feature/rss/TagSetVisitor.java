/*
 * Callback for walking tag-to-item mappings, which receives each tag together with its set of news
 * items.
 */
package feature.rss;

public interface TagSetVisitor {
  void visit(NewsTag tag, NewsSet items);
}
