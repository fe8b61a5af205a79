/*
 * Fills a feed source from the news index. For each given tag that the source's subscriber
 * follows, it adds that tag's stored items to the source and tracks whether any of them are
 * populated. It then schedules PopulateDoneTask through StringUtils.invokeLater with that flag and
 * the source's starting size.
 */
package feature.rss;

import jclient.AppContext;

import jutils.StringUtils;

class NewsPopulateTask implements Runnable {
	final FeedSource research;
	final NewsTag[] tags;
	final NewsManager manager;

	NewsPopulateTask(final NewsManager manager, final FeedSource research, final NewsTag[] tags) {
		this.manager = manager;
		this.research = research;
		this.tags = tags;
	}

	@Override
	public void run() {
		final boolean fail = NewsArticleFormatter.disabled;
		// The size is read before any items are added so that PopulateDoneTask can compare it with
		// the size afterwards.
		final int requested = research.size();
		// Starts as true when the source is already full, even if no tag adds populated items.
		boolean hasNews = research.isFull();

		for (int i = 0; i < tags.length; i++) {
			if (fail) {
				break;
			}
			final NewsTag tag = tags[i];

			if (!fail && tag.isSubscribedBy(research.getSubscriber())) {
				if (AppContext.instance().config().isDebug()) {
					StringUtils.info("Populate with " + tag);
				}
				final FeedItemList items = manager.itemsFor(tag, false);

				// Once true, the flag stays true for the rest of the loop.
				hasNews = (hasNews || items.isPopulated());
				research.addItems(tag, items);
			}
		}
		StringUtils.invokeLater(new PopulateDoneTask(this, hasNews, requested));
	}
}
