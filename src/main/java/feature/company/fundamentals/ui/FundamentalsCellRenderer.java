package feature.company.fundamentals.ui;

import java.util.List;

import jclient.AppContext;
import jclient.Contract2;
import jclient.TopView;

import ji18n.Language;

import feature.company.fundamentals.logic.CompanyFundamentalsManager;
import feature.company.fundamentals.logic.Selection;
import feature.company.fundamentals.logic.ValueGrid;
import feature.company.fundamentals.types.DataStatus;
import feature.description.ValueEntry;
import feature.rss.NewsItem;
import feature.rss.RssSubscription;
import feature.selector.TradingFeatures;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

/**
 * The fundamentals cell renderer.
 */
public class FundamentalsCellRenderer implements ScannerLayoutKind {

	private final LegSelector model;

	private AppContext getSession() {
		return AppContext.getInstance();
	}

	public FundamentalsCellRenderer(LegSelector model) {
		this.model = model;
	}

	@Override
	public void renderRow(HtmlTableBuilder builder, CompanyFundamentalsManager companyFundamentals, Selection selection, String date) {
		//NOP
	}

	@Override
	public void renderAll(HtmlTableBuilder builder, CompanyFundamentalsManager companyFundamentals, Selection selection, TopView instrument) {
		// Label attributes are reused as the prefix for both header cells.
		String tableAttrs = builder.getLabelAttributes();
		builder.beginTable();
		builder.beginRow();
		builder.addHeader(tableAttrs + builder.getStyle().getHeaderAttributes() + " colspan=2", ActionTags.FUNDAMENTALS.getText()); //$NON-NLS-1$
		builder.endRow();
		builder.beginRow();
		renderTable(builder, companyFundamentals.getContract());
		builder.setTableAttributes(builder.getTableAttributes());
		builder.beginTable();
		builder.beginRow();
		// Charts need both the feature enabled and the contract's security type supported by the
		// instrument.
		boolean realTime = getSession().getFeatures().isEnabled(TradingFeatures.showRealTimeCharts) && companyFundamentals.getContract().getSecurityType().isSupportedIn(instrument);
		if (realTime) {
			model.renderChart(builder, selection);
		}
		builder.endRow();
		builder.endTable();
		builder.endRow();
		builder.beginRow();
		FundamentalsHtmlRenderer.renderTagRows(builder, companyFundamentals);
		builder.endRow();
		if (getSession().getFeatures().isEnabled(TradingFeatures.newsAndResearch)) {
			// An empty separator row precedes the news header row.
			builder.beginRow();
			builder.endRow();
			builder.beginRow();
			builder.addHeader(tableAttrs + builder.getStyle().getHeaderAttributes() + " colspan=2", ActionTags.NEWS.getText()); //$NON-NLS-1$
			builder.endRow();
			renderNews(builder, companyFundamentals);
		}
		builder.endTable();
	}

	/**
	 * Displays the table.
	 * @param builder The table builder.
	 * @param contract The contract.
	 */
	private void renderTable(HtmlTableBuilder builder, Contract2 contract) {
		ValueEntry[][] columns = ValueGrid.build(contract);
		boolean equityFutures = contract.getSecurityType().isEquityFutures();
		builder.setTableAttributes(builder.getTableAttributes());
		builder.beginTable();
		// Row count comes from the first column; a longer later column has its extra entries
		// dropped.
		for (int i = 0; i < columns[0].length; i++) {
			builder.beginRow();
			for (int j = 0; j < columns.length; j++) {
				// a shorter column ends the row
				if (i >= columns[j].length)
					break;
				// A null entry leaves an empty slot but still adds the spacer.
				if (columns[j][i] != null)
					renderCell(builder, columns[j][i], equityFutures);
				builder.addSpacer();
			}
			builder.endRow();
		}
		builder.endTable();
	}

	/**
	 * Displays the news.
	 * @param builder The table builder.
	 * @param companyFundamentals The fundamental model.
	 */
	private void renderNews(HtmlTableBuilder builder, CompanyFundamentalsManager companyFundamentals) {
		RssSubscription subscription = companyFundamentals.getAggregatorSubscription();
		if (subscription == null) {
			builder.beginRow();
			builder.addCell(builder.getLabelAttributes(), Language.get("No_recent_news_available")); //$NON-NLS-1$
			builder.endRow();
		} else {
			// A missing subscription and an empty one both show the same no-news message.
			if (subscription.size() == 0) {
				builder.beginRow();
				builder.addCell(builder.getLabelAttributes(), Language.get("No_recent_news_available")); //$NON-NLS-1$
				builder.endRow();
			} else {
				List<NewsItem> items = companyFundamentals.getTopItems();
				for (NewsItem item : items) {
					builder.beginRow();
					// Titles are escaped because they come from the feed and are placed in HTML.
					builder.addCell(builder.getLabelAttributes(), "<a href=#" + DataStatus.NEWS_TYPE.getTag().getKey() + ">" + escapeHtml(item.getTitle()) + "<a>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
					builder.endRow();
				}
			}
		}
	}

	/**
	 * Encodes plain text for display inside HTML.
	 * @param text The text.
	 * @return The encoded text.
	 */
	private static String escapeHtml(String text) {
		// Null passes through unchanged rather than becoming an empty string.
		if (text == null)
			return null;
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			// Ampersand is handled as its own case so each character is escaped exactly once;
			// "a<b" becomes "a&lt;b".
			case '&': out.append("&amp;"); break; //$NON-NLS-1$
			case '<': out.append("&lt;"); break; //$NON-NLS-1$
			case '>': out.append("&gt;"); break; //$NON-NLS-1$
			case '"': out.append("&quot;"); break; //$NON-NLS-1$
			case '\'': out.append("&#39;"); break; //$NON-NLS-1$
			default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Renders the label and value cells of an entry.
	 * @param builder The table builder.
	 * @param entry The entry to display.
	 * @param bold True to add the highlight attributes to the value.
	 */
	private void renderCell(HtmlTableBuilder builder, ValueEntry entry, boolean bold) {
		String cellValue = cellText(entry, 0);
		String boldTags = bold ? builder.getStyle().getHighlightAttributes() : ""; //$NON-NLS-1$
		// Entries with no text add no label either, so the row keeps no empty pair.
		if (!StringUtils.hasText(cellValue))
			return;
		String noticeTags = entry.getField().getLabel();
		builder.addCell(builder.getLabelAttributes(), noticeTags);
		builder.addSpacer();
		builder.addCell(builder.getValueAttributes(), "<b " + boldTags + " >" + cellValue + "</b>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * Gets the text of a value, as a link when the session supports links.
	 * @param entry The entry.
	 * @param contractType The index of the value.
	 * @return The cell text.
	 */
	private String cellText(ValueEntry entry, int contractType) {
		// Only the value at index 0 is ever requested; a null value there throws.
		String cellText = entry.getValues()[contractType].toString();
		if (getSession().supportsLinks()) {
			// Identity comparison: only the shared LINKABLE_VALUE instance becomes a link.
			if (entry.getValues()[contractType] == ActionTags.LINKABLE_VALUE) {
				cellText = "<a href=#" + ActionTags.LINKABLE_VALUE.getKey() + ">" + cellText + "<a>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
		return cellText;
	}

}
