package feature.rss;

/**
 * The queue handler of a cleared dispatcher: with no listener left, a queued link's fetch has no
 * receiver, so the link is released.
 */
class AttributeRenderer implements ResolveTarget {

	final RssEventDispatcher owner;

	AttributeRenderer(RssEventDispatcher owner) {
		this.owner = owner;
	}

	@Override
	public void visit(FeedLinkEntry link) {
		// A null entry is skipped; any other visited link is destroyed.
		if (link != null) {
			link.destroy();
		}
	}
}
