package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import jutils.StringUtils;

import pelbetec.order.PositionType;

import trader.common.hotkey.HotkeyHandler;

/**
 * Reverses the selected positions through the hotkey handler of the window.
 */
public class ReversePositionAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final String KEY = "Reverse_Position";

    /** How much beyond flat the position is reversed: 100 reverses it fully, 0 only closes it. */
    private double percentage = 100.0;
    /** The side of the position to reverse, when positions are kept per side. */
    private PositionType positionType;

    public ReversePositionAction() {
        super(KEY, true, ApplicationMode.TRADING);
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public PositionType getPositionType() {
        return positionType;
    }

    public void setPositionType(PositionType positionType) {
        this.positionType = positionType;
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // Unlike most actions here, a missing handler is logged as an error rather than ignored.
        HotkeyHandler handler = findHandler(source);
        if (handler == null) {
            StringUtils.logError("can't find hotkey handler for [" + source + "]");
            return;
        }
        // The handler is given the action itself, so set percentage and position type before
        // execute; all selected items are passed.
        handler.reversePosition(this, findSelection(source).getItems());
    }
}
