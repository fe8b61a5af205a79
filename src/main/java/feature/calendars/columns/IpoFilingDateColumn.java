/*
 * Left-aligned IPO column giving the filing date. A non-empty filing note is appended in
 * parentheses, so note N gives "<date> (N)". A null entry or a missing date yields null.
 */
package feature.calendars.columns;

import feature.calendars.content.data.SymbolAddPanel;

import javax.swing.SwingConstants;

import jutils.StringUtils;

public class IpoFilingDateColumn extends AbstractIpoColumn {

	public IpoFilingDateColumn(int viewOrder) {
		super(viewOrder, true, SwingConstants.LEFT);
	}

	@Override
	public String getValueText(SymbolAddPanel entry) {
		if (entry == null)
			return null;
		if (entry.getFilingDate() != null)
			return formatDate(entry.getFilingDate().getDate())
					+ (StringUtils.isNotEmpty(entry.getFilingNote()) ? " (" + entry.getFilingNote() + ")" : "");
		else
			return null;
	}
}
