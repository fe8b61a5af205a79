/*
 * Hotkey action that hands the current table selection of the focused component to its hotkey
 * handler through handleTableSelectionAlt, using the modify-TIF tags for its label, key and
 * hotkey.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.selection.Selection;

import mivalia.DontObfuscate;

import jutils.StringUtils;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
* Modify TIF action
*/
public class ModifyTIFAction extends OrderHotkeyAction implements DontObfuscate {
    private static final long serialVersionUID = 1L;

    public static final ActionTag TIF_TAG = ActionTags.MODIFY_TIF;
    public static final String KEY = TIF_TAG.getKey();
    
    public String getDescription() {
     	return TIF_TAG.getLabel();
    }

    public ModifyTIFAction() {
        super(TIF_TAG, ActionTags.MODIFY_TIF_HOTKEY);
    }

    @Override
	public void execute(AppContext appCtx, Component source) throws FlagBits {
        HotkeyHandler handler = findHandler(source);
        Selection selection = findSelection(source);
        // Both lookups must succeed; if either the handler or the selection is missing, nothing is
        // changed and only an error is logged.
        if (handler != null && selection != null) {
            handler.handleTableSelectionAlt(selection);
        } else {
            StringUtils.logError("can't find hotkey handler");
        }
    }
}
