/*
 * Writes the chart cell of an HTML table. If the model has a chart, it writes a linked 400 by 150
 * image. If not, it asks the model to load one and writes a status message in a row of its own.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.Selection;

import jutils.StringUtils;

public class ChartHtmlRenderer {
	private final ScanCttKind model;

	public ChartHtmlRenderer(ScanCttKind model) {
		this.model = model;
	}

	public void renderHtml(HtmlTableBuilder b, Selection section) {
		if (model.hasChart()) {
			b.openCell("nowrap valign=top align=right");
			b.append("<a href=\"Click to open large Chart\">");
			b.append("<img align=right src=custom name=chart width=400 height=150></img>");
			b.append("</a>");
			b.closeCell();
		} else {
			// The load is requested first. The current cell is then closed and a new row is
			// opened, so the message sits below the content already written.
			model.requestLoad();
			b.closeCell();
			b.openRow();
			b.openCell("nowrap valign=top");
			if (StringUtils.isEmpty(model.getChartText()))
				b.append("<b>Chart data not available</b>");
			else
				b.append("<b>Loading Historical Charts ...</b>");
			b.closeCell();
		}
	}
}
