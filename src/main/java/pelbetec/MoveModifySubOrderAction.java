/*
 * Variant of MoveModifyOrderAction registered under the sub-order tags. It keeps the parent's
 * settings, shared panel and description, and hands itself to the BookTrader handler in the same
 * way.
 */
package pelbetec;

import java.awt.Component;

import norveza.BookTraderHandler;

import jclient.AppContext;

import pelbetec.selection.Selection;

import jutils.StringUtils;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * Move or modify instantaneously suborder
 */
public class MoveModifySubOrderAction extends MoveModifyOrderAction {
    public static final ActionTag TAG2 = ActionTags.MOVE_MODIFY_SUB_ORDER_HOTKEY;

    public MoveModifySubOrderAction() {
        super( ActionTags.MOVE_MODIFY_SUB_ORDER, TAG2);
    }

    public void execute(AppContext appCtx, Component source) throws FlagBits {
        BookTraderHandler handler = getBookTraderHandler( source);
        Selection selection = findSelection(source);
        if (handler != null && selection != null) {
            // Passes this instance, so the handler receives the sub-order variant together with
            // its settings.
            handler.moveOrModify(this, selection.getItem() );
        } else {
            StringUtils.logError("can't find hotkey handler");
        }
    }
}
