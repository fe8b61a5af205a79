package feature.spread.strategy.futures;

import feature.spread.futures.FuturesSpreadTab;
import feature.spread.strategy.OrderListener;
import feature.spread.strategy.SelectionModel;
import feature.spread.strategy.SpreadStrategy;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jalrorio.ComboColumn;
import jalrorio.SearchContext;

import jfix.SecurityType;

import trader.common.quote.QuoteUpdate;
import trader.common.tag.ActionTag;

/**
 * The strategy of a futures spread tab: one row per calendar spread its combo search found, and
 * the search's columns as the filter panel.
 */
public class FuturesSpreadStrategy extends SpreadStrategy
{
	private static final ActionTag TAG = new ActionTag( "FUTURES");
	private final FuturesSpreadTab tab;

	public FuturesSpreadStrategy( FuturesSpreadTab tab)
	{
		// The tab serves as the spread as well as the source of the search.
		super( tab, tab.getFlavor());
		this.tab = tab;
	}

	@Override
	protected ActionTag getDefaultTag() {
		return TAG;
	}

	@Override
	public void accept( OrderListener listener) {
		listener.visit( this);
	}

	@Override
	public String getName() {
		// The display mode's name, the tab's name and the tag name, e.g. "<mode> - <tab> (<tag>)".
		return getDisplayMode().getDisplayName() + " - " + tab.getName() + " (" + getTagName() + ")";
	}

	@Override
	public void onQuote( QuoteUpdate qu) {
		// The rows are the combos of the search, which a quote does not change.
	}

	/** One list per column of the search, in the column set's order. */
	@Override
	public void populatePanel( JPanel panel) {
		SearchContext combo = tab.getCombo();
		// Before the search has a view there are no columns, so the panel stays empty.
		if ( combo == null || combo.getView() == null)
			return;
		// Each column's list gets its own scroll pane, added in the column map's order.
		for ( ComboColumn column : combo.getView().getColumnSet().getColumnMap().getColumns())
			panel.add( new JScrollPane( column.getList()));
	}

	@Override
	public int getRowCount() {
		// No search yet counts as no rows.
		return tab.getCombo() == null ? 0 : tab.getCombo().size();
	}

	@Override
	public SecurityType getDisplayMode() {
		return SecurityType.FUTURE;
	}

	@Override
	protected SelectionModel getSelectionModel() {
		return null;
	}

	public void destroy() {
		// The search belongs to the tab; the strategy only switches it off, and only if there is
		// one.
		if ( tab.getCombo() != null)
			tab.getCombo().setActive( false);
	}
}
