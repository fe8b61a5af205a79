package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.selection.SelectionComponent;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that inserts a blank row into the table the action came from.
 */
public class InsertBlankRowAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Insert_Blank_Row";

    public InsertBlankRowAction() {
        super(KEY, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        SelectionComponent table = (SelectionComponent) findAncestor(SelectionComponent.class, source);
        // Both a handler and an enclosing selection table are needed; if either is missing, the
        // key does nothing.
        if (handler != null && table != null) {
            handler.onAddBlankRow(table);
        }
    }
}
