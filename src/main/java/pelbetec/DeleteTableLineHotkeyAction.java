package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import ji18n.Language;

import jutils.StringUtils;

import trader.common.data.table.TableActionsLocator;

/**
 * Hotkey action that deletes the selected line of the table that has the focus.
 */
public class DeleteTableLineHotkeyAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Delete_Line";

    public DeleteTableLineHotkeyAction() {
        super(KEY, KEY, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public String getLabel() {
        // The label is looked up by the key in the current language.
        return Language.get(KEY);
    }

    @Override
    public void execute(AppContext c, Component focused) {
        // The locator is found from the focused component, so the line deleted is in the table
        // that has the focus.
        TableActionsLocator locator = (TableActionsLocator) findByClass(TableActionsLocator.class, focused);
        if (locator == null) {
            // Without a locator the failure is only logged and nothing is deleted.
            StringUtils.logError("can't locate ITableActionsLocator implementer");
            return;
        }
        locator.getActions().deleteLine();
    }
}
