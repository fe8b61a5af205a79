package feature.rss.newswire;

import java.util.Collection;
import java.util.Collections;

import feature.rss.AggregatorSource;

import jutils.ArString;

/** The search field of a newswire page: searches the news of the page's contracts. */
class NewsFeedDetail extends NewsFeedController {
	final NewswirePanel panel;

	NewsFeedDetail(NewswirePanel panel, String query) {
		super(query);
		this.panel = panel;
	}

	/** The blade's flag makes the search field editable. */
	public void setFlag(boolean flag) {
		setEditable(flag);
	}

	@Override
	protected ArString getCandidates() {
		// No candidates are offered, because the search runs over the page's contracts and not
		// over symbols.
		return new ArString();
	}

	@Override
	protected Collection getContracts() {
		// With no selection the list is empty, so the search runs over no contracts instead of
		// failing.
		return panel.getSelection() == null ? Collections.EMPTY_LIST : panel.getSelection().getContracts();
	}

	@Override
	protected AggregatorSource getSource() {
		return AggregatorSource.NEWS;
	}

	@Override
	protected void search() {
		runSearch(panel, getContracts(), getQuery());
	}

	/** Every time is accepted; the page's feed limits the period. */
	@Override
	protected boolean matchesTime(long millis) {
		return true;
	}
}
