package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.CompanyFundamentalsManager;
import feature.company.fundamentals.logic.Selection;
import feature.company.fundamentals.types.DataStatus;

import jclient.TopView;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

/**
 * Writes the text of the fundamentals page into a table: a message, nothing, the selected data
 * or the text behind a link.
 */
class NewswireListener {
	private final ScanCttKind chartPanel;

	NewswireListener(ScanCttKind chartPanel) {
		this.chartPanel = chartPanel;
	}

	/**
	 * Always exactly one row with one label cell; the message is written as given.
	 */
	void appendMessage(HtmlTableBuilder builder, String message) {
		builder.beginTable();
		builder.beginRow();
		builder.addCell(builder.getLabelAttributes(), message);
		builder.endRow();
		builder.endTable();
	}

	/**
	 * An empty table is still written, so the builder's output keeps its table structure even with
	 * nothing to show.
	 */
	void appendEmpty(HtmlTableBuilder builder) {
		builder.beginTable();
		builder.endTable();
	}

	/** The selected type's title heads the text the manager holds for it. */
	void appendSelection(HtmlTableBuilder builder, CompanyFundamentalsManager manager, Selection selection, TopView view) {
		// The selection must be non-null; its type picks both the header title and the manager's
		// text.
		DataStatus type = selection.getType();
		String text = manager.getHtmlFor(type);
		builder.beginTable();
		builder.beginRow();
		// A type with no title gets an empty header cell rather than none, so the table keeps two
		// rows.
		builder.addHeader(builder.getLabelAttributes() + builder.getStyle().getHeaderAttributes(), type.getTitle() != null ? type.getTitle() : "");
		builder.endRow();
		builder.beginRow();
		// Missing or empty text is replaced by the no-text message, so the cell is never blank.
		builder.addCell(builder.getLabelAttributes(), StringUtils.isEmpty(text) ? ActionTags.NO_TEXT.getText() : text);
		builder.endRow();
		builder.endTable();
	}

	/** The text behind a link keyword, or the no-text message. */
	void appendLink(HtmlTableBuilder builder, CompanyFundamentalsManager manager, Selection selection, String keyword) {
		String text = manager.getValueText(keyword);
		appendMessage(builder, StringUtils.isEmpty(text) ? ActionTags.NO_TEXT.getText() : text);
	}

	ScanCttKind getChartPanel() {
		return chartPanel;
	}
}
