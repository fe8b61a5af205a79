/*
 * Shows the period label of earnings rows in a right-aligned column whose cells carry an icon. The
 * constructor builds one EconomicsRenderer around the tooltip icon, and that renderer is reused
 * for every cell. For each row, configureRenderer picks the tooltip icon when the row reports one
 * and a spacer icon otherwise, and it clears the icon while the column is hidden. Rows with the
 * tooltip icon get a fixed earnings tooltip on hover, and a click shows that tooltip at once.
 * Other rows fall back to the description in their details.
 */
package feature.calendars.columns;

import feature.calendars.content.data.CalendarDetails;
import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.CalendarTable2;
import feature.calendars.ui.CalendarUi;
import feature.calendars.ui.EarningsRow;
import feature.calendars.ui.EconomicsRenderer;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import veldaren.MouseEventHelper;

import jutils.StringUtils;

import trader.common.ImageCatalog;
import trader.common.tag.ActionTags;

public class EarningsPeriodColumn extends AbstrastEarningsColumn {
	private final Icon m_tooltipIcon = ImageCatalog.TOOLTIP.getIcon();
	private final EconomicsRenderer m_renderer;
	private final Icon m_spacerIcon;

	public EarningsPeriodColumn(int viewOrder) {
		super(viewOrder, false, SwingConstants.RIGHT);

		m_renderer = new EconomicsRenderer(m_tooltipIcon);
		m_renderer.setHorizontalAlignment(getAlignment());
		m_renderer.setHorizontalTextPosition(SwingConstants.RIGHT);
		m_renderer.setFont(CalendarUi.getCellFont());
		// Rows without the tooltip icon get this spacer instead of the tooltip icon; see
		// configureRenderer.
		m_spacerIcon = new SpacerIcon(this);
	}

	@Override
	public TableCellRenderer getCellRenderer(CalendarTable2 table) {
		return m_renderer;
	}

	@Override
	public boolean hasTooltip() {
		return true;
	}

	@Override
	public String getTooltipText(CalendarTable2 table, CalendarEntry e, MouseEvent event) {
		if (!(e instanceof EarningsRow))
			return null;

		EarningsRow entry = (EarningsRow) e;
		// The fixed earnings tooltip takes precedence over any description and goes with the icon
		// that configureRenderer draws for the same row.
		if (entry.hasTooltipIcon())
			return ActionTags.EARNINGS_TOOLTIP.getText();

		CalendarDetails details = e.getDetails();
		if (details == null)
			return null;

		// The description is returned only when it is non-empty; a null or empty description gives
		// null, so no tooltip is shown.
		String tooltip = e.getDetails().getDescription();
		if (!StringUtils.isNotEmpty(tooltip))
			return null;

		return e.getDetails().getDescription();
	}

	@Override
	public void handleClick(CalendarTable2 table, CalendarEntry e, MouseEvent event) {
		if (!(e instanceof EarningsRow))
			return;
		EarningsRow entry = (EarningsRow) e;
		if (entry.hasTooltipIcon()) {
			MouseEventHelper.showTooltip(event);
		}
	}

	@Override
	public String getText(EarningsRow row) {
		return row.getPeriodLabel();
	}

	@Override
	public void configureRenderer(CalendarTable2 table, CalendarEntry e, Component component, boolean isSelected,
			boolean cellHasFocus) {
		// Base configuration runs first, and the icon set below is applied on top of it.
		super.configureRenderer(table, e, component, isSelected, cellHasFocus);
		if (!(e instanceof EarningsRow))
			return;

		EarningsRow entry = (EarningsRow) e;
		if (!(component instanceof JLabel))
			return;
		JLabel label = (JLabel) component;
		if (isVisible())
			label.setIcon(entry.hasTooltipIcon() ? m_tooltipIcon : m_spacerIcon);
		else
			label.setIcon(null); // no icon while the column is hidden
	}
}
