/*
 * Registers search entries for table columns: ticker columns (the default set plus extra ids)
 * always, and order columns only when trading actions are permitted. Each column with a
 * non-negative id and non-blank header yields two entries that share the header as their text. One
 * is a COLUMN entry whose locator points at the column; the other is a SETTING entry whose locator
 * opens its configuration panel. Both locators start at Locators.ROOT and are wrapped by
 * createLocator with the column's feature from the session registry.
 */
package feature.search.local.loader;

import feature.search.ProgressListener;
import feature.search.SearchLocator;
import feature.search.local.EntryCollector;
import feature.search.local.EntryType;
import feature.search.local.SearchEntry;
import feature.search.local.locator.ColumnLocator;
import feature.search.local.locator.ConfigPanelLocator;
import feature.search.local.locator.LocatorChain;
import feature.search.local.locator.Locators;

import jcolumn.Column;
import jcolumn.ColumnIds;
import jcolumn.Columns;
import jcolumn.OrderColumns;
import jcolumn.SharedOrderColumn;
import jcolumn.SharedTickerColumn;
import jcolumn.TickerColumns;
import jcolumn.graphic.AbstractMultipleFaceColumn;
import jcolumn.BaseInputPanel;

import jutils.StringUtils;

public class ColumnLoader extends AbstractSearchLoader {

	@Override
	public double getPriority() {
		return 84.0;
	}

	public void loadSearchEntries(EntryCollector collector, ProgressListener listener) {

		loadTickerColumns(collector);
		loadOrderColumns(collector);
	}

	private void loadTickerColumns(EntryCollector collector) {
		// Extra columns are added to the copy returned by copy(), and finish() runs once after the
		// last addition, before size() and columnAt() are read.
		TickerColumns cs = (TickerColumns) TickerColumns.DEFAULT.copy();
		cs.add(ColumnIds.EXTRA_FIRST);
		cs.add(ColumnIds.EXTRA_SECOND);
		cs.add(ColumnIds.EXTRA_THIRD);
		cs.addById(380);
		cs.add(ColumnIds.EXTRA_FOURTH);
		cs.add(ColumnIds.EXTRA_FIFTH);
		cs.finish();
		
		for (int i = 0; i < cs.size(); i++) {
			Column c = cs.columnAt(i);
			String headerText = headerTextOf(c);
			// A negative id produces no entries even when the column has a header.
			if (c.getId() < 0)
				continue;
			if (!StringUtils.isBlank(headerText)
					&& StringUtils.isNotEmpty(headerText)) {
				collector.add(new SearchEntry(EntryType.COLUMN, headerText, displayText(headerText), buildColumnLocator(c, true)));
				collector.add(new SearchEntry(EntryType.SETTING, headerText, localizeKey(headerText),
						buildColumnValueLocator(c, true)));
			}
		}
	}

	private void loadOrderColumns(EntryCollector collector) {
		if (!session().permissions()
				.allowsTradingAction())
			return;
		// DEFAULT is read directly here since nothing is added to it.
		Columns cs = OrderColumns.DEFAULT;
		for (int i = 0; i < cs.size(); i++) {
			Column c = cs.columnAt(i);
			String headerText = headerTextOf(c);
			if (c.getId() < 0)
				continue;
			// shared columns are already covered by the ticker columns
			if (!StringUtils.isBlank(headerText) && !(c instanceof SharedTickerColumn)
					&& !(c instanceof SharedOrderColumn)
					&& StringUtils.isNotEmpty(headerText)) {
				collector.add(new SearchEntry(EntryType.COLUMN, headerText, displayText(headerText), buildColumnLocator(c, false)));
				collector.add(new SearchEntry(EntryType.SETTING, headerText, localizeKey(headerText),
						buildColumnValueLocator(c, false)));			
			}
		}
	}

	/**
	 * For a multiple-face column the current face's header wins; when getFace() returns null, or
	 * for any other column, the column's own header is used.
	 */
	private String headerTextOf(Column c) {
		String headerText = c.getHeaderText();
		if ((c instanceof AbstractMultipleFaceColumn)
				&& ((AbstractMultipleFaceColumn) c).getFace() != null)
			headerText = ((AbstractMultipleFaceColumn) c).getFace()
					.getHeaderText();
		return headerText;
	}
	
	/**
	 * The forTicker flag is passed through to ColumnLocator; columns from the ticker set pass true
	 * and columns from the order set pass false.
	 */
	private SearchLocator buildColumnLocator(Column c, boolean forTicker) {
		LocatorChain locator = new LocatorChain();
		locator.add(Locators.ROOT);
		locator.add(new ColumnLocator(c.getId(), forTicker));
		return createLocator(locator, session().registry()
				.columnFeatures().featureFor((BaseInputPanel)c));
	}

	/**
	 * Same chain shape as buildColumnLocator, but the second step is a ConfigPanelLocator holding
	 * the column itself rather than its id.
	 */
	private SearchLocator buildColumnValueLocator(Column c, boolean forTicker) {
		LocatorChain locator = new LocatorChain();
		locator.add(Locators.ROOT);
		locator.add(new ConfigPanelLocator(c, forTicker));
		return createLocator(locator, session().registry()
				.columnFeatures().featureFor((BaseInputPanel)c));
	}
	
	private String displayText(String headerText) {
		return localize(headerText);
	}

	private String localizeKey(String headerText) {
		return localize(headerText);
	}
}
