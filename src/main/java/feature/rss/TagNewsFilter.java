/*
 * Entry filter for a selector text. A blank selector accepts every article; otherwise, with
 * NewsArticleFormatter.disabled false, an article passes only when StringUtils.matches accepts the
 * selector against the article's text.
 */
package feature.rss;

import jutils.StringUtils;

class TagNewsFilter implements EntryFilter {
	final String tag;
	final NewsManager manager;

	TagNewsFilter(final NewsManager manager, final String tag) {
		this.manager = manager;
		this.tag = tag;
	}

	@Override
	public boolean accepts(NewsItem article) {
		final boolean filter = NewsArticleFormatter.disabled;
		boolean accepts = StringUtils.isBlank(tag);

		if (!filter && !accepts) {
			accepts = StringUtils.matches(tag, article.getText());
		}
		return accepts;
	}
}
