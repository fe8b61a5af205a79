/*
 * Hint column for orders whose quantity or credit check failed. The column has no fixed icon, so
 * getIcon picks one for each order. isOverAllowed is the gate: with hintFlag zero it requires a
 * terminal, non-cancelable order whose quantity is below the allowed minimum or whose credit check
 * failed. buildTooltip then picks the text through a priority chain: auto-reroute, route rejected,
 * SLAL order, then credit failure or quantity. Static entry points let other code build the same
 * tooltip without a table row.
 */
package jcolumn.hints;

import java.awt.event.MouseEvent;

import javax.swing.Icon;

import jclient.ColumnRow;
import jclient.Order;

import jcolumn.ShortableColumn;
import jcolumn.composite.ColumnColorDonors;
import jcolumn.AttributeValue;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;

import jutils.StringUtils;

import trader.common.ImageCatalog;
import trader.common.tag.ActionTags;

/**
 * column that displays an icon when the order quantity hint applies
 */
public class AllowedOrderQuantityHintColumn extends HintColumn {

	public static AllowedOrderQuantityHintColumn instance = new AllowedOrderQuantityHintColumn();

	private AllowedOrderQuantityHintColumn() {
		// The icon is null because getIcon chooses one for each order rather than using a cached
		// icon.
		super(null, ColumnColorDonors.DEFAULT);
	}

	@Override
	public String getTooltip(ColumnedTableModel table, Object val, MouseEvent event) {
		return buildTooltip(((ColumnRow)val).getOrder(), event);
	}

	/** The same as buildTooltip. */
	public static String getTooltip(Order c, MouseEvent event) {
		return buildTooltip(c, event);
	}

	public static String buildTooltip(Order c, MouseEvent event) {
		int flag = HintColumn.hintFlag;
		// A null order is accepted only when hintFlag is zero. On every other path the order is
		// dereferenced.
		if (flag == 0 && c == null)
			return null;
		boolean overAllowed = isOverAllowed(c);
		if (flag == 0) {
			if (!overAllowed)
				return null;
			// Auto-rerouted orders show the route text with the quantity only when the setting is
			// enabled and the order is allowed. Otherwise they get the default tooltip.
			if (c.isAutoReroute()) {
				if (c.getSettings().isEnabledSetting() && c.isAllowed()) {
					String orderQuantity = String.valueOf(c.getDetails().getOrderQuantity());
					return ActionTags.ROUTE_FORMAT.format(new String[]{orderQuantity});
				} else
					return ActionTags.DEFAULT_TOOLTIP.getText();
			} else if (c.isRouteRejected()) {
				return Language.getString("RouteReject");

			} else if (c.isSlalOrder()) {
				String compString = Language.getString("Slal_tooltip");
				if (ShortableColumn.isShortable(c.getContract())) {
					// With no mouse event there is nowhere to place a popup, so only the plain
					// SLAL text is returned.
					if (event == null)
						return compString;
					// For shortable contracts, the combined SLAL and shortable text is shown
					// directly at the event with the shortable icon. Returning null then stops the
					// table from showing a second tooltip.
					AttributeValue.showTooltipAt(event, StringUtils.join(new String[] {
							compString,
							ActionTags.SHORTABLE_FORMAT.format(new String[]{ShortableColumn.getShortableMessage()}) }), ShortableColumn.shortableIcon);
					return null;
				} else
					return compString;
			}
			// Reached only when none of the route or SLAL cases matched. From here on, only a
			// failed credit check selects the credit text, and otherwise the quantity text is
			// shown.
			overAllowed = c.getDetails().isCreditFailed();
		}
		if (overAllowed)
			return Language.getString("FailedCreditCheck");
		String orderQuantity = String.valueOf(c.getDetails().getOrderQuantity());
		// Example: an order quantity of 50 is formatted into QUANTITY_FORMAT as the string "50".
		return ActionTags.QUANTITY_FORMAT.format(new String[]{orderQuantity});
	}

	@Override
	public Icon getIcon(Order c) {
		int flag = HintColumn.hintFlag;
		if (flag == 0 && c == null)
			return null;
		boolean overAllowed = isOverAllowed(c);
		// With a nonzero hintFlag, terminal orders get the warning icon and all other orders get
		// the normal one.
		if (flag != 0)
			return overAllowed ? ImageCatalog.WARNING_ICON.load() : ImageCatalog.NORMAL_ICON.load();
		if (!overAllowed)
			return null;
		if (c.isAutoReroute())
			return ImageCatalog.NORMAL_ICON.load();
		else if (c.isRouteRejected()) {
			return ImageCatalog.NORMAL_ICON.load();
		} else if (c.getDetails().isCreditFailed()) {
			return ImageCatalog.NORMAL_ICON.load();
		} else if (c.isSlalOrder())
			return ImageCatalog.WARNING_ICON.load();
		return ImageCatalog.NORMAL_ICON.load();
	}

	/**
	 * Determines whether the hint icon is shown for the order
	 */
	public static boolean isOverAllowed(Order c) {
		boolean terminal = c.getStatus().isTerminal();
		if (HintColumn.hintFlag != 0)
			return terminal;
		if (!terminal)
			return false;
		if (c.getStatus().isCancelable())
			return false;
		// Example: quantity 50 against an allowed minimum of 100 returns true even if the credit
		// check passed.
		if (c.getDetails().getOrderQuantity() < c.getAllowedMinimum())
			return true;

		return c.getDetails().isCreditFailed();
	}

}
