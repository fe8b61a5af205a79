package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.selection.SelectionList;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;

/**
 * Hotkey action that opens the order wizard for the first selected order or contract.
 */
public class ShowOrderWizardAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public ShowOrderWizardAction() {
        super(ActionTags.ORDER_WIZARD, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        if (handler != null) {
            handler.showFirstOrderSelection(new SelectionList(findSelection(source)));
        }
    }
}
