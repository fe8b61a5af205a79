package feature.rss.newswire;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import feature.rss.AggregatorSource;
import feature.rss.research.ResearchNewswireTable;

import jclient.Contract2;

import jutils.ArString;

/** The search field of a research page: searches the reports of the selected contracts. */
class NewsSelectionView extends NewsFeedController {
	final NewswirePanel panel;
	final ResearchNewswireTable table;

	NewsSelectionView(NewswirePanel panel, String query, ResearchNewswireTable table) {
		super(query);
		this.panel = panel;
		this.table = table;
	}

	/** The blade's flag makes the search field editable. */
	public void setFlag(boolean flag) {
		setEditable(flag);
	}

	/** The symbols of the selected contracts, as search candidates. */
	@Override
	protected ArString getCandidates() {
		ArString symbols = new ArString();
		for (Iterator it = getContracts().iterator(); it.hasNext();) {
			Contract2 c = (Contract2) it.next();
			// Contracts without a symbol are skipped, so the candidates can be fewer than the
			// selected contracts.
			if (c.getSymbol() != null) {
				symbols.add(c.getSymbol());
			}
		}
		return symbols;
	}

	@Override
	protected Collection getContracts() {
		// With no selection the list is empty, which gives no candidates and an empty search.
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

	/** Reports within the table's report filter period are accepted. */
	@Override
	protected boolean matchesTime(long millis) {
		// Unlike the newswire search, the table's report filter decides which times match.
		return table.getReportFilter().accepts(millis);
	}
}
