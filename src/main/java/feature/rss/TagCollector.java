package feature.rss;

import java.util.Set;

import jutils.StringUtils;

/**
 * Collects, for NewsIndex.tagsFor, the tags of the index holding news whose text matches the
 * selector; a blank selector takes every tag with news.
 */
class TagCollector implements NewsEntryVisitor {

	final NewsIndex index;
	final TagManager manager;
	final String selector;
	final Set tags;

	TagCollector(NewsIndex index, TagManager manager, String selector, Set tags) {
		this.index = index;
		this.manager = manager;
		this.selector = selector;
		this.tags = tags;
	}

	@Override
	public void visit(NewsTag id, FeedItemList entries) {
		// a tag removed meanwhile comes with no entries
		if (entries == null) {
			return;
		}
		for (int i = 0; i < entries.size(); i++) {
			NewsItem item = entries.get(i);
			// Null items are skipped; a blank selector takes the first non-null item.
			if (item != null && (StringUtils.isBlank(selector) || StringUtils.matches(selector, item.getText()))) {
				tags.add(id);
				// One match is enough for the tag, so the rest of the entries are not read.
				return;
			}
		}
	}
}
