package belvalio;

import feature.disaster.BulkQuery;
import feature.rss.NewsArticleFormatter;
import feature.rss.tabable.InverseFormat;

import java.awt.Dimension;

import jclient.AppContext;
import jclient.MarketState;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import trader.common.ContractInfoLoader;
import trader.common.ContractsLoadedListener;
import trader.tab.TabItem;
import trader.tab.TradeWindow;

/**
 * NewsPageContent holds the content of a news page for a list of conids.
 */
public class NewsPageContent extends AbstractContent implements BulkQuery {

	/**
	 * Constant; its use is not shown here.
	 */
	private static final int SHIFT = 20;

	// List of conids with exchanges to request news for
	private ArConidExchangePair  m_pairs;

	/**
	 * Never saved; the pairs are rebuilt from the tab item through attachPanel.
	 */
	@Override
	public boolean isPersistable() {
		return false;
	}



	/**
	 * Constructs a NewsPageContent for the given list of conids and exchanges.
	 * @param pairs list of instrument ids to request news
	 */
	public NewsPageContent(ArConidExchangePair pairs) {
		m_pairs = pairs;
	}

	/**
	 * Constructs an empty NewsPageContent; the pairs are set by attachPanel().
	 */
	public NewsPageContent() {
	}

	/**
	 * Loads the contracts of the pairs for the given trade window.
	 */
	@Override
	public void attach (final AppContext context, final TradeWindow tradeWindow) {

		// isActive() is true when there is nothing to load, meaning disconnected or no pairs. In
		// that case attach does nothing.
		if (isActive ()) {
			return;
		}

		final Dimension size = tradeWindow.getSize();
		ContractInfoLoader.load(m_pairs, false, 
				new ContractsLoadedListener () {
			public void	onLoaded (ArConidExchangePair loaded) {
			}
		});

		// Contracts are still loaded when news formatting is disabled, but the content is then not
		// marked as attached.
		if (NewsArticleFormatter.isDisabled()) {
			return;
		}
		setAttached (true);
	}

	/**
	 * Takes the pairs from the markets of the given tab item.
	 */
	@Override
	public void attachPanel (TabItem item) {
		m_pairs = toPairs ( ((InverseFormat) item).getMarketStates());
	}

	private static ArConidExchangePair toPairs (MarketState[] markets) {
		ArConidExchangePair ret = new ArConidExchangePair (markets.length);
		for (int i =0; i < markets.length; i++) {
			// Each conid is paired with the "ANYEXCH" exchange instead of a specific one.
			ret.add ( new ConidExchangePair (markets [i].getConid(), "ANYEXCH" ));
		}
		return ret;
	}



	/** Whether the page was attached with its contracts loaded. */
	private transient boolean m_attached;

	public void setAttached(boolean attached) {
		m_attached = attached;
	}

	/**
	 * Clears the pairs.
	 */
	@Override
	public void refresh() {
		// After refresh, isActive() stays true until attachPanel supplies pairs again.
		m_pairs = null;
	}

	/**
	 * @return true when disconnected or there are no pairs to request news for
	 */
	@Override
	public boolean isActive() {

		return (AppContext.instance().isDisconnected () || m_pairs == null  || m_pairs.size () == 0);
	}

	@Override
	public String toString () {
		return "NewsPageContent: m_pairs [" + m_pairs + "] " + super.toString ();
	}
}
