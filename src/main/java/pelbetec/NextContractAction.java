package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import jfix.SecurityType;

import pelbetec.selection.SelectionPredicate;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that rolls each selected dated contract to the contract that follows it: the
 * next expiry of the same type, on the same exchange unless told otherwise.
 */
public class NextContractAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Next_Contract";

    /**
     * Defaults: one month ahead, the same exchange, orders not transmitted.
     */
    private int monthsAhead = 1;
    private boolean keepExchange = true;
    private boolean transmit;

    public NextContractAction() {
        super(KEY, true, ApplicationMode.FINANCIAL_DATA);
    }

    /** The security type the next contract is looked up as: the same as the current one. */
    public SecurityType getTargetFor(SecurityType type) {
        // Identity mapping; a subclass can override it to roll into another type.
        return type;
    }

    public int getMonthsAhead() {
        return monthsAhead;
    }

    public void setMonthsAhead(int monthsAhead) {
        this.monthsAhead = monthsAhead;
    }

    public boolean isKeepExchange() {
        return keepExchange;
    }

    public void setKeepExchange(boolean keepExchange) {
        this.keepExchange = keepExchange;
    }

    /** Whether the orders that roll a position are transmitted at once. */
    public boolean isTransmit() {
        return transmit;
    }

    public void setTransmit(boolean transmit) {
        this.transmit = transmit;
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        // With no hotkey handler for the source, the hotkey does nothing.
        if (handler != null) {
            // The action itself is passed, so the handler can read monthsAhead, keepExchange and
            // transmit.
            handler.rollToNextContract(this, findSelection(source).getItems(), SelectionPredicate.CONTRACT);
        }
    }
}
