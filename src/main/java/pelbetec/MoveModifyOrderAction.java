/*
 * Trading-mode hotkey action that passes the selected item and this action's settings to a
 * BookTrader handler's moveOrModify. The settings are a change direction and an instant-transmit
 * flag. They are edited through one MoveModifyPanel shared by every instance: createPanel loads
 * this action into it and applyPanel stores it back. A handler of any other type is refused with a
 * logged error.
 */
package pelbetec;

import java.awt.Component;

import javax.swing.JPanel;

import norveza.BookTraderHandler;

import jclient.ApplicationMode;
import jclient.AppContext;

import pelbetec.order.MoveModifyPanel;
import pelbetec.selection.Selection;

import jutils.StringUtils;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * Move or modify instantaneously order
 */
public class MoveModifyOrderAction extends HotkeyAction implements InstantTransmitAction {
    private static final long serialVersionUID = 1L;
    
    public final static ActionTag TAG = ActionTags.MOVE_MODIFY_ORDER_HOTKEY;
    public static final String KEY = ActionTags.MOVE_MODIFY_ORDER.getKey();
    
    /**
     * Static, so all instances and subclasses reuse one panel, which is reloaded on every
     * createPanel call.
     */
    private static MoveModifyPanel panel;
    
    //properties
    private boolean m_transmitInstantaneously = false;
    /**
     * 0 means no direction; getDescription reads 1 as bid and any other non-zero value as ask.
     */
    private int m_changeDirection = 0;

    public boolean isMoveAction() {return true;}
    public boolean isTransmitInstantaneously() {return m_transmitInstantaneously;}
    
    public int getChangeDirection() {
    	return m_changeDirection;
    }
    public void setTransmitInstantaneously(boolean transmit){m_transmitInstantaneously = transmit;}
    public void setChangeDirection(int i){m_changeDirection = i;}

    public MoveModifyOrderAction() {
        super(ActionTags.MOVE_MODIFY_ORDER, TAG, ApplicationMode.TRADING);
    }

    public MoveModifyOrderAction(ActionTag dt, ActionTag ht) {
    	super(dt, ht, ApplicationMode.TRADING );
    }
    /**
     * Passes the selected item to the BookTrader handler
     */
    public void execute(AppContext appCtx, Component source) throws FlagBits {
        BookTraderHandler handler = getBookTraderHandler( source);
        Selection selection = findSelection(source);
        if (handler != null && selection != null) {
            handler.moveOrModify(this, selection.getItem() );
        } else {
            StringUtils.logError("can't find hotkey handler");
        }
    }
    
    protected BookTraderHandler getBookTraderHandler( Component focused) {
    	HotkeyHandler handler = findHandler( focused);
    	// Also true for a null handler, so a missing handler and a handler of another type both
    	// yield null.
    	if( !(handler instanceof BookTraderHandler) ) {
    		StringUtils.logError("Move/Modify action is applicable to the BookTrader handler only");
            return null;
    	}
    	
    	return (BookTraderHandler) handler;
    }

    public String getDescription() {
    	String tag = "";
    	if( m_changeDirection != 0) {
    		tag = (m_changeDirection == 1 ? ActionTags.CHANGE_DIRECTION_BID : ActionTags.CHANGE_DIRECTION_ASK).getLabel();
    	}
    	
     	// The direction label, or an empty string for direction 0, is the single argument
     	// formatted into the label tag.
     	return getLabelTag().format( new String[] {tag});
    }

    public JPanel createPanel(int override) {
        getPanel().load( MoveModifyOrderAction.this, override);
        return getPanel();
    }
    
    // created on first use
    private static MoveModifyPanel getPanel() {
    	if( panel == null) {
    		panel = new MoveModifyPanel();
    	}
    	return panel;
    }

    public boolean applyPanel(JPanel panel) {
        // Refuses any panel other than the shared one and returns false without storing anything.
        if( panel != getPanel() ) {
        	return false;
        }

        getPanel().store(
                MoveModifyOrderAction.this);
        return true;
    }
}
