/*
 * Hint column for orders that belong to an alert. Three shared instances cover the alert hint
 * kinds, and all of them show the same localized tooltip. A click looks up the row's order and its
 * alert. It takes a HotkeyHandler from the mouse event and asks that handler to locate the alert's
 * handler. Missing orders, alerts or handlers are logged rather than thrown.
 */
package jcolumn.hints;

import java.awt.event.MouseEvent;

import javax.swing.Icon;

import jclient.ColumnRow;
import jclient.Order;

import jcolumn.composite.ColumnColorDonors;

import pelbetec.HotkeyAction;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;

import jutils.StringUtils;

import trader.alert.data.Alert;
import trader.common.hotkey.HotkeyHandler;

/**
 * Hint column shown for orders that are part of an alert
 */
public class AlertHintColumn extends HintColumn {

	/**
	 * Shared instances, each built from its own subclass so it can carry a different icon.
	 */
	public static AlertHintColumn regularHint = new RegularAlertHint();
	public static AlertHintColumn cancelHint = new CancelAlertHint();
	public static AlertHintColumn sleepHint = new SleepAlertHint();

	AlertHintColumn(Icon icon) {
		super(icon, ColumnColorDonors.DEFAULT);
	}
	
	@Override
	public final String getTooltip(ColumnedTableModel table, Object val, MouseEvent event) {
		return Language.getString("PartOfAlert");
	}

	@Override
	public void handleClick(ColumnedTableModel table, Object val, MouseEvent event) {
		int flag = HintColumn.hintFlag;
		Order c = ((ColumnRow) val).getOrder();
		// With hintFlag at zero, a row whose order is missing or has no alert is logged as an
		// error and the click is ignored.
		if (flag == 0) {
			if (c == null || !c.hasAlert()) {
				StringUtils.logError("null parameter");
				return;
			}
		}
		Alert alert = c.getAlert();
		if (alert != null) {
			HotkeyHandler hkh = HotkeyAction.getHandler(event);
			// With flag zero, a missing handler is only logged. In the other cases the handler is
			// asked to find the alert's handler.
			if (flag == 0 && hkh == null)
				StringUtils.logWarn("hotkey handler is null");
			else {
				hkh.findAlertHandler(alert);
				if (flag != 0)
					StringUtils.logWarn("hotkey handler is null");
			}
			// When hintFlag is nonzero, these warnings and the error below are logged even after
			// the alert was handled.
			if (flag != 0)
				StringUtils.logWarn("alert is null");
		} else
			StringUtils.logWarn("alert is null");
		if (flag != 0)
			StringUtils.logError("null parameter");
	}
}
