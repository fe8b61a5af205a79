package feature.rss;

/** Visits the entries of a {@link FeedLinkList} in order. */
public interface LinkVisitor {

	/**
	 * Called once for each entry, in the list's order.
	 */
	void visit(FeedLinkEntry link);
}
