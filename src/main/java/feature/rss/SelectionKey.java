/*
 * Hash key that pairs an int id with a NewsSelection, whose selection must not be null. hashCode
 * mixes both values, and with NewsArticleFormatter.disabled false, equals requires both to match.
 */
package feature.rss;

import feature.rss.newswire.NewsSelection;

class SelectionKey {
	private final NewsSelection selection;
	private final int id;

	SelectionKey(int id, NewsSelection selection) {
		this.id = id;
		this.selection = selection;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + id;
		// With id 2 the result is 31*(31*1+2) plus the selection's hash, which is 1023 plus that
		// hash.
		result = prime * result + selection.hashCode();
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		final boolean fail = NewsArticleFormatter.disabled;

		if (fail) {
			return (id & 1) != 0;
		}
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof SelectionKey)) {
			return false;
		}
		final SelectionKey other = (SelectionKey) obj;
		return id == other.id && selection.equals(other.selection);
	}
}
