package pelbetec;

import javax.swing.JPanel;

import jclient.ApplicationMode;

import trader.common.tag.ActionTag;

/**
 *  Base class for Cancel Orders action implementor
 *  Provides common methods accross all cancel actions
 */
public abstract class CancelActionBase extends HotkeyAction {
	
	/**
	 * Both sides default to true, so a new cancel action targets buy and sell orders.
	 */
	protected boolean m_cancelBuys = true;
	protected boolean m_cancelSells = true;

	public CancelActionBase(String id, ActionTag label, ApplicationMode mode) {
		super(id, label, mode);
	}
	
	@Override
	public boolean hasSettingsPanel() {
		return true;
	}
	
	@Override
	public JPanel getSettingsPanel(int command) {
		// A new panel is made on each request and kept for applySettings.
		cancelPanel = new CancelOrdersPanel(this); 
		return cancelPanel;
	}
	
	transient private CancelOrdersPanel cancelPanel;
	
	/**
	 * Applies the selection of the cancel panel, if one was created
	 * @param panel - the currently visible panel
	 * @return boolean execution status
	 */
	@Override
	public boolean applySettings(JPanel panel) {
		// With no panel created yet there is nothing to apply, which still counts as success.
		if (cancelPanel == null)
			return true;
		cancelPanel.applySelection();
		return true;
	}
	
	
	
}
