package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.selection.SelectionList;

import trader.common.tag.ActionTags;

/**
 * Hotkey action that opens the time-and-sales window of the selected contract.
 */
public class TimeAndSalesAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = ActionTags.TIME_AND_SALES.getKey();
    /** The shared action that menus and buttons bind. */
    public static final TimeAndSalesAction INSTANCE = new TimeAndSalesAction();

    public TimeAndSalesAction() {
        super(ActionTags.TIME_AND_SALES, ApplicationMode.FINANCIAL_DATA);
    }

    /**
     * A new handler is made on every run; the null first argument means no particular request
     * object.
     */
    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // The selection is wrapped so the handler receives it in list form.
        new TimeAndSalesHandler(this).handle(null, new SelectionList(findSelection(source)));
    }
}
