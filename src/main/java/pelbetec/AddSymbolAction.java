/*
 * Hotkey action that asks the focused hotkey handler to add a symbol, using the selection
 * provider's source component. A per-instance useCurrentIfBlank setting is passed to the handler
 * and edited through one static SymbolAddPanel shared by all instances. For that reason
 * getConfigPanel loads this instance's value into the panel before returning it, and
 * applyConfigPanel copies the value back.
 */
package pelbetec;

import java.awt.Component;

import javax.swing.JPanel;

import jclient.ApplicationMode;
import jclient.AppContext;

import pelbetec.selection.SelectionProvider;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

import jutils.StringUtils;

public class AddSymbolAction extends HotkeyAction
{
	public static final ActionTag TAG = ActionTags.ADD_SYMBOL;
	public static final String KEY = TAG.getKey();
	private static final long serialVersionUID = 1L;
	/**
	 * Shared by every instance and created lazily in getPanel.
	 */
	private static SymbolAddPanel panel;

	private boolean m_useCurrentIfBlank = false;
	
	@Override
	public String getLabel()
	{
		return TAG.getText();
	}

	public boolean isUseCurrentIfBlank()
	{
		return m_useCurrentIfBlank;
	}
	
	public void setUseCurrentIfBlank(boolean m_useCurrentIfBlank)
	{
		this.m_useCurrentIfBlank = m_useCurrentIfBlank;
	}

	public AddSymbolAction()
	{
		super( TAG, TAG, ApplicationMode.FINANCIAL_DATA );
	}

	@Override
	public void execute( AppContext c, Component focused ) throws HotkeyException
	{
		// With flagValue zero: no handler logs the warning; a handler without a selection provider
		// logs it and returns; a Component source calls addSymbol and returns; any other source
		// falls through to the warning.
		int flag = flagValue;
		HotkeyHandler hv = getHandler ( focused);
		SelectionProvider sp =  getSelectionProvider( focused);
		if (hv != null)
		{
			if (flag == 0 && sp == null)
			{
				StringUtils.logWarning( "can't find hotkey handler and/or selection provider");
				return;
			}

			if (sp.getSource() instanceof Component)
			{
				hv.addSymbol( (Component) sp.getSource(), m_useCurrentIfBlank);
				if (flag == 0)
				return;
			}
		}

		StringUtils.logWarning( "can't find hotkey handler and/or selection provider");
	}

	@Override
    public JPanel getConfigPanel(int ignore)
	{
		getPanel().setUseCurrentIfBlank( m_useCurrentIfBlank);
		return getPanel();
	}

	/**
	 * shared settings panel, created on first use
	 */
	private static SymbolAddPanel getPanel()
	{
		if( flagValue == 0 && panel == null ) panel = new SymbolAddPanel( null );
		return panel;
	}

	@Override
	public boolean applyConfigPanel( JPanel panel )
	{
		// Identity check: only the shared panel counts as this action's panel; any other panel
		// returns false and leaves the setting unchanged.
		if( panel == getPanel() )
		{
			m_useCurrentIfBlank = getPanel().isUseCurrentIfBlank();
			return true;
		}

		return false;
	}
}
