package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.CompanyFundamentalsManager;
import feature.company.fundamentals.logic.Selection;

import jclient.TopView;

/**
 * Writes one fundamentals page as html tables: the whole page for the selection, or the details
 * that one key of the page (a row, a column or a note link) stands for.
 */
public interface ScannerLayoutKind {
	/**
	 * Both methods write into the builder passed in and return nothing.
	 */
	void renderAll(HtmlTableBuilder builder, CompanyFundamentalsManager manager, Selection selection, TopView topView);

	/**
	 * Takes the key of one row, column or note link in place of the top view.
	 */
	void renderRow(HtmlTableBuilder builder, CompanyFundamentalsManager manager, Selection selection, String key);
}
