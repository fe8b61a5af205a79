/*
 * Joins an optional high/low section, series section and currency footer into one tooltip. When
 * the high/low part is present, it sets the bar time t. The series part then uses t to look up its
 * own entry, and the footer uses it for its note. Without a high/low part, the series part writes
 * the time title and supplies t itself. Non-empty output can be wrapped as HTML.
 */
package com.ib.chart.charting.tooltip;

import cybezo.data.series.ChartSeries;
import cybezo.data.series.ChartSeriesSet;
import cybezo.settings.ChartColorMgr;

import jutils.StringUtils;

import org.jfree.data.xy.XYDataset;

public class CompositeTooltipGenerator implements TooltipConfig {
	
	protected final SeriesTooltip primaryTooltip;
	protected final HighLowTooltip secondaryTooltip;
	protected final CurrencyNoteTooltip footer;
	
	protected final ChartSeriesSet series;
	protected final int seriesIndex;
	protected final int itemIndex;
	
	
	public CompositeTooltipGenerator(
			int itemIndex,
			int seriesIndex,
			ChartSeriesSet series,
			SeriesTooltip primaryTooltip,
			HighLowTooltip secondaryTooltip,
			CurrencyNoteTooltip footer)
	{
		super();
		this.itemIndex = itemIndex;
		this.seriesIndex = seriesIndex;
		this.series = series;
		this.primaryTooltip = primaryTooltip;
		this.secondaryTooltip = secondaryTooltip;
		this.footer = footer;
	}
	
	@Override
	public boolean hasContent() {
		// Only the two sections count here, so a footer alone never makes the tooltip report
		// content.
		return (primaryTooltip != null && primaryTooltip.hasContent()) || 
				(secondaryTooltip != null && secondaryTooltip.hasContent());
	}
	@Override
	public boolean hasPlacement() {
		return (primaryTooltip != null && primaryTooltip.hasPlacement()) || 
				(secondaryTooltip != null && secondaryTooltip.hasPlacement());
	}
	
	/**
	 * Tooltips requested through this entry point are always HTML-wrapped.
	 */
	public String generateToolTip(XYDataset dataset, int series, int item) {
		return buildTooltip(dataset, series, item, true);
	}
	
	@Override
	public String buildTooltip(XYDataset dataset, int series, int item, boolean htmlOutput) {
		StringBuilder sb = new StringBuilder();
		// Long.MAX_VALUE means "no time", and the footer returns an empty note for it. For
		// example, t stays at this value when there is no high/low part and the series is empty.
		long t = Long.MAX_VALUE;
		
		if (secondaryTooltip != null) {
			// The dataset series index here comes from itemIndex, not from the series argument.
			var timeVal = secondaryTooltip.getTimeEntry(dataset, itemIndex, item);
			secondaryTooltip.appendPreformatted(sb, timeVal);
			String seriesVal = secondaryTooltip.buildTooltip(dataset, itemIndex, item, false);
			sb.append(seriesVal);
			
			// The x value is rounded to a long so that the series lookup and the footer use the
			// same whole time.
			t = Math.round(dataset.getXValue(itemIndex, item));
		}
		
		// The index check keeps getSeries from being called past the end of the set.
		if (primaryTooltip != null && this.series != null
				&& seriesIndex < this.series.getSeriesCount()) {
			ChartSeries tListRef = this.series.getSeries(seriesIndex);
			if (!tListRef.isEmpty()) {
				int useItem = item;
				if (secondaryTooltip != null) {
					// use the entry matching the secondary tooltip's time;
					// the time title was already written by the secondary tooltip
					useItem = tListRef.findIndex(t);
				} 
				else {
					t = primaryTooltip.getTime(tListRef, item);
					
					// time title
					String timeTitle = primaryTooltip.getTimeEntry(tListRef, useItem);
					// In this branch useItem still equals item, so the title and the rows come
					// from the hovered entry.
					primaryTooltip.appendRow(sb, timeTitle);
				}
				
				// series rows
				if (StringUtils.isValid(t)) {
					// Rows are written only when StringUtils.isValid accepts t.
					String entries = primaryTooltip.buildSeriesEntry(this.series, seriesIndex, useItem, false);
					sb.append(entries);
				}
			}
		}
		
		if (footer != null) {
			String t2 = footer.buildNote(t);
			sb.append(t2);
		}
		
		// An empty tooltip stays an empty string instead of becoming a bare HTML wrapper.
		if (htmlOutput && sb.length() > 0) {
			String htmlTag = "<html><body bgcolor=\"" + ChartColorMgr.current.getHtmlBackground() + "\">";
			sb.insert(0, htmlTag);
			sb.append("</body></html>");
		}
		
		return sb.toString();
	}
	
}
