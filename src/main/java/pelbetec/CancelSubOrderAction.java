/*
 * Cancels a sub-order through the BookTrader handler found for the source component, passing the
 * selected items. A single static settings panel is shared by all instances. It is re-initialized
 * for whichever action asks for it, and applySettings writes back only when given that same panel.
 */
package pelbetec;

import java.awt.Component;

import javax.swing.JPanel;

import norveza.BookTraderHandler;

import jclient.ApplicationMode;
import jclient.AppContext;

import ji18n.Language;

import pelbetec.selection.SelectionInfo;

import trader.common.hotkey.HotkeyHandler;

/**
 * Class implements suborder cancellation for the BookTrader
 */
public class CancelSubOrderAction extends HotkeyAction  {

	private static final long serialVersionUID = 1L;
	public static final String ACTION_NAME = "Cancel_Sub_Order"; 
	
	/**
	 * Shared by all instances, so getSettingsPanel re-inits it for the requesting action each
	 * time.
	 */
	private static pelbetec.order.SubOrderPanel subOrderPanel;
	static {
		subOrderPanel = new pelbetec.order.SubOrderPanel();
	}

	@Override
	public String getName() {
		return Language.get(ACTION_NAME);
	}
    
    /**
     * Defaults to false and is changed only through setTransmitInstantaneously.
     */
    private boolean m_transmitInstantaneously = false;
	
	@Override
	public boolean hasSettingsPanel() { return true; }
	
	@Override
	public boolean isTransmitInstantaneously(){ return m_transmitInstantaneously; }
	@Override
	public void setTransmitInstantaneously(boolean b) {m_transmitInstantaneously = b;}
	public CancelSubOrderAction() {
		super(ACTION_NAME, ACTION_NAME, ApplicationMode.TRADING);
	}
	
	@Override
	public void execute(AppContext context, Component source) throws FlagBits{
		// get suborder owner - locator to which hotkey to be applied
		BookTraderHandler handler =   findBookTraderHandler(source);
		SelectionInfo selection = findSelection(source);
		// A missing handler or selection stops the action after logging. A wrong handler type is
		// logged twice, here and in findBookTraderHandler.
		if (handler == null || selection == null){
			jutils.StringUtils.logError("can't find hotkey handler");
			return;
		}
		handler.cancelSubOrder(this, selection.getItems());
	}
	
	private BookTraderHandler findBookTraderHandler(Component source){
		HotkeyHandler handler = findHotkeyHandler(source);
		// A null handler also fails the instanceof test, so both null and non-BookTrader handlers
		// give null.
		if (! (handler instanceof BookTraderHandler)){
			jutils.StringUtils.logError("Move/Modify action is applicable to the BookTrader handler only");
			return null;
		}
		return (BookTraderHandler)handler;
	}
	
	@Override
	public JPanel getSettingsPanel(int command) {
		subOrderPanel.init(this, command);
		return subOrderPanel;
	}
	
	@Override
	public boolean applySettings(JPanel panel) {
		// Any panel other than the shared one is rejected with false and nothing is applied.
		if (panel == subOrderPanel){
			subOrderPanel.apply(this);
            return true;
		}
		return false;
	}
	
}
