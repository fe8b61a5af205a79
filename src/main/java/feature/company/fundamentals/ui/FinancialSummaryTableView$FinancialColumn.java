package feature.company.fundamentals.ui;

import feature.dividends.DividendSchedule;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Collections;

import javax.swing.JComponent;
import javax.swing.JTable;

import cybezo.financials.CompanyFinancialSource;
import cybezo.financials.CompanyFinancialsEntryType;
import cybezo.financials.CompanyFinancials;
import cybezo.financials.DividendEntry;
import cybezo.financials.FinancialEntry;
import cybezo.financials.FinancialPeriod;

import jtable.basic.NonEditableColumn;

import jutils.StringUtils;
import jutils.ToStringUtil;

import trader.common.tag.ActionTags;

/**
 * One column per financial period. Tooltips come from laying out the row's header renderer over
 * the hovered cell and asking which child component lies under the mouse.
 */
public class FinancialSummaryTableView$FinancialColumn
		extends NonEditableColumn<FinancialSummaryTableModel, PeriodRow> {
	private final FinancialPeriod m_period;
	private final boolean m_showRowTitle;
	final FinancialSummaryTableView owner;

	public int getPeriodId() {
		return m_period.getId();
	}

	FinancialSummaryTableView$FinancialColumn(FinancialSummaryTableView owner, FinancialPeriod period,
			boolean showRowTitle) {
		this.owner = owner;
		m_period = period;
		m_showRowTitle = showRowTitle;
	}

	/**
	 * Returns null when no component is under the mouse or it carries no tooltip property. The
	 * property must be a FinancialSummaryTooltipType, or the cast fails. Ordinals that are not
	 * mapped fall to default and give null.
	 */
	@Override
	public String getTooltip(FinancialSummaryTableModel model, PeriodRow periodRow, MouseEvent e) {
		JComponent editor = getEditorComponent(model, periodRow, e);
		if (editor == null) {
			return null;
		}
		Object property = editor.getClientProperty("tooltip_property_name");
		if (property == null) {
			return null;
		}
		FinancialSummaryTooltipType tooltipType = (FinancialSummaryTooltipType) property;
		String tooltip = null;
		switch (EnumSwitchMaps.TOOLTIP_TYPE[tooltipType.ordinal()]) {
		case 1:
			tooltip = getRevenueText(model, periodRow);
			break;
		case 2:
			tooltip = getDividendText(model, periodRow);
			break;
		case 3:
			tooltip = getNameText(model, periodRow);
			break;
		case 4:
			tooltip = getSummaryHtml(model, periodRow);
			break;
		case 5:
			tooltip = getRelatedText(model, periodRow);
			break;
		case 6:
			tooltip = getHelpText();
			break;
		default:
			break;
		}
		return tooltip;
	}

	private String getRevenueText(FinancialSummaryTableModel model, PeriodRow periodRow) {
		CompanyFinancials financialData = model.getFinancials();
		FinancialPeriod layoutPeriod = periodRow.adjustLayout(financialData, m_period);
		FinancialEntry entry = financialData.getEntry(layoutPeriod, CompanyFinancialsEntryType.REVENUE);
		// The value is read before the EMPTY check, so even FinancialEntry.EMPTY must supply a
		// non-null value here.
		double value = entry.getValue().doubleValue();
		String tooltip = entry != FinancialEntry.EMPTY
				? formatAmount(value, financialData.getCurrency(), entry.getCurrency())
				: null;
		return tooltip;
	}

	private String getDividendText(FinancialSummaryTableModel model, PeriodRow periodRow) {
		CompanyFinancials financialData = model.getFinancials();
		FinancialPeriod layoutPeriod = periodRow.adjustLayout(financialData, m_period);
		FinancialEntry entryBase = financialData.getEntry(layoutPeriod, CompanyFinancialsEntryType.DIVIDEND);
		if (entryBase == FinancialEntry.EMPTY) {
			return null;
		}
		if (!(entryBase instanceof DividendEntry)) {
			return null;
		}
		DividendEntry entry = (DividendEntry) entryBase;
		if (entry.getRecords().size() <= 0) {
			return null;
		}
		// Sorts the list returned by getRecords in place before rendering.
		Collections.sort(entry.getRecords(), new DividendRecordComparator(this));
		String body = "";
		// The result is always the Reuters text, except null when both the Morningstar value and
		// the currency equal that text.
		String currency = financialData.getMorningstarValue();
		boolean mstar = StringUtils.isEqual(currency, financialData.getReutersText());
		if (mstar) {
			currency = financialData.getCurrency();
			if (StringUtils.isEqual(currency, financialData.getReutersText())) {
				currency = null;
			} else {
				currency = financialData.getReutersText();
			}
		} else {
			currency = financialData.getReutersText();
		}
		body = DividendSchedule.toHtml(entry.getRecords(), FinancialSummaryTableView.getDataModel(owner).getSettings(),
				entry.isOfficial(), entry.isDated(), entry.isProvisional(), currency);
		return body;
	}

	private String getNameText(FinancialSummaryTableModel model, PeriodRow periodRow) {
		CompanyFinancials financialData = model.getFinancials();
		String name = financialData.resolveDisplayValue();
		String ccy = financialData.getCurrency();
		String tooltip = ActionTags.NAME_CURRENCY_TOOLTIP.format(new String[] { name, ccy });
		return tooltip;
	}

	private String getSummaryHtml(FinancialSummaryTableModel model, PeriodRow periodRow) {
		CompanyFinancials financialData = model.getFinancials();
		FinancialPeriod layoutPeriod = periodRow.adjustLayout(financialData, m_period);
		FinancialEntry revenue = financialData.getEntry(layoutPeriod, CompanyFinancialsEntryType.REVENUE);
		FinancialEntry eps2 = financialData.getEntry(layoutPeriod, CompanyFinancialsEntryType.EPS);
		FinancialEntry dividend = financialData.getEntry(layoutPeriod, CompanyFinancialsEntryType.DIVIDEND);
		StringBuilder sb = new StringBuilder();
		sb.append("<table><tr>");
		ToStringUtil.appendAll(sb, new String[] { "<td><b>", ActionTags.REVENUE_HEADER.getText(), "</b></td>" });
		ToStringUtil.appendAll(sb, new String[] { "<td><b>", ActionTags.EPS_HEADER.getText(), "</b></td>" });
		ToStringUtil.appendAll(sb, new String[] { "<td><b>", ActionTags.DIVIDEND_HEADER.getText(), "</b></td>" });
		sb.append("</tr><tr>");
		ToStringUtil.appendAll(sb, new String[] { "<td>", formatEntry(revenue), "</td>" });
		ToStringUtil.appendAll(sb, new String[] { "<td>", formatEntry(eps2), "</td>" });
		ToStringUtil.appendAll(sb, new String[] { "<td>", formatEntry(dividend), "</td>" });
		sb.append("</table></tr>");
		// Only entries from the Reuters source get this tooltip; every other source returns null.
		boolean reuters = revenue.getSource() == CompanyFinancialSource.REUTERS;
		String tooltip = null;
		if (reuters) {
			String symbol = financialData.resolveDisplayValue();
			String ccy = financialData.getCurrency();
			tooltip = ActionTags.SUMMARY_TOOLTIP.format(new String[] { symbol, ccy, sb.toString() });
		}
		return tooltip;
	}

	private String getRelatedText(FinancialSummaryTableModel model, PeriodRow periodRow) {
		CompanyFinancials financialData = model.getFinancials();
		String ambAmount = financialData.getReutersValue();
		String symbol = financialData.resolveDisplayValue();
		String tooltip = ActionTags.RELATED_TOOLTIP.format(new String[] { ambAmount, symbol });
		return tooltip;
	}

	private String getHelpText() {
		String tooltip = ActionTags.HELP_TOOLTIP.getText();
		return tooltip;
	}

	/**
	 * Formats the previous value, not the current one. Returns an empty string when there is none.
	 * Passing null as the base currency means the entry's currency is appended unless isEqual
	 * treats it as equal to null.
	 */
	private String formatEntry(FinancialEntry e) {
		String result = "";
		if (e.getPreviousValue() != null) {
			double source = e.getPreviousValue().doubleValue();
			String currency = e.getPreviousCurrency();
			result = formatAmount(source, null, currency);
		}
		return result;
	}

	/**
	 * A valid amount is formatted and gets " " plus ccy2 appended when ccy2 differs from ccy. For
	 * example, ccy USD and ccy2 EUR give the number followed by " EUR". An invalid amount yields
	 * the lower-cased not-available text.
	 */
	private String formatAmount(double amount, String ccy, String ccy2) {
		return StringUtils.isValid(amount) ? FinancialSummaryTableView.getNumberFormat().format(amount)
				+ (StringUtils.isEqual(ccy, ccy2) ? "" : new StringBuilder().append(" ").append(ccy2).toString())
				: ActionTags.NOT_AVAILABLE.getText().toLowerCase();
	}

	@Override
	public String getHeaderText() {
		return null;
	}

	@Override
	public void updateRenderer(FinancialSummaryTableModel model, PeriodRow periodRow, Component renderer,
			boolean isSelected, boolean isFocused) {
		if (renderer instanceof FinancialCellRenderer) {
			CompanyFinancials financialData = model.getFinancials();
			FinancialPeriod layoutPeriod = periodRow.adjustLayout(financialData, m_period);
			FinancialCellRenderer fpanel = (FinancialCellRenderer) renderer;
			fpanel.configure(financialData, layoutPeriod, m_showRowTitle, shouldShowRowTitle(periodRow));
			fpanel.validate();
		}
	}

	/**
	 * The row title shows only when this column was built with showRowTitle and the row is an odd
	 * period.
	 */
	private boolean shouldShowRowTitle(PeriodRow periodRow) {
		boolean show = m_showRowTitle ? periodRow.isOddPeriod() : false;
		return show;
	}

	/**
	 * The shared header renderer is attached to the table, sized to the hovered cell and
	 * configured, so the hit test runs against real layout. It is detached afterwards so it is not
	 * left inside the table. If the source is not a JTable, this logs and then hit-tests the
	 * renderer as it stands.
	 */
	private JComponent getEditorComponent(FinancialSummaryTableModel model, PeriodRow periodRow, MouseEvent e) {
		Object o = e.getSource();
		JTable table = null;
		JComponent component = null;
		if ((o instanceof JTable) == false) {
			StringUtils.logError(new StringBuilder().append("unexpected event source [").append(e.getSource())
					.append("]").toString());
		} else {
			table = (JTable) e.getSource();
			Rectangle bounds = table.getCellRect(table.rowAtPoint(e.getPoint()), table.columnAtPoint(e.getPoint()),
					false);
			periodRow.headerRenderer().reset(table, false);
			if (periodRow.headerRenderer().getParent() != table) {
				table.add(periodRow.headerRenderer());
			}
			periodRow.headerRenderer().setBounds(bounds);
			updateRenderer(model, periodRow, periodRow.headerRenderer(), false, false);
		}
		component = periodRow.headerRenderer().getComponentAt(e);
		if (periodRow.headerRenderer().getParent() != null) {
			periodRow.headerRenderer().getParent().remove(periodRow.headerRenderer());
		}
		return component;
	}
}
