/*
 * Callback for NewsIndex.forEach, called with each tag and that tag's FeedItemList.
 */
package feature.rss;

public interface NewsEntryVisitor {

	public void visit(NewsTag id, FeedItemList entries);
}
