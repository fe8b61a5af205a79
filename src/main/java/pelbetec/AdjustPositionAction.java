/*
 * Trading hotkey and selection action that runs AdjustPositionHandler on selected positions. It is
 * enabled when the selection holds an adjustable position. With flagValue zero, visibility needs
 * an account code, an account allowed by CurrencyRules and a position in the selection, so a
 * position that is not adjustable can be shown but disabled.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.AppContext;
import jclient.currency.CurrencyRules;

import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionType;
import pelbetec.selection.SelectionUtils;

import trader.common.action.HotkeyActionFactory;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

import jutils.StringUtils;

public class AdjustPositionAction extends HotkeyAction implements SelectionAware
{
	private static final long serialVersionUID = 1L;
	public static final ActionTag TAG = ActionTags.ADJUST_POSITION;
	public static final HotkeyActionFactory FACTORY = new HotkeyActionFactory(
			AdjustPositionAction.class, TAG);

	private static final PrimarySelectionHandler SELECTION = new AdjustPositionHandler();

	public AdjustPositionAction()
	{
		super( TAG, ApplicationMode.TRADING );
	}

	@Override
	public void execute( AppContext c, Component focused )
	{
		// Passes POSITION, the wider type, not the ADJUSTABLE_POSITION type used by isEnabledFor.
		executeForType( focused, SELECTION, SelectionType.POSITION);
	}

	public boolean isEnabledFor( SelectionContext c )
	{
		return SelectionUtils.containsType( c.getItems(), SelectionType.ADJUSTABLE_POSITION);
	}

	public boolean isVisibleFor( SelectionContext c )
	{
		int flag = flagValue;
		boolean visible = StringUtils.hasText( AppContext.getInstance().getAccountInfo().getAccountCode() );
		// Each check runs only if the one before it passed, so the currency check is skipped for
		// an empty account code.
		if( flag == 0 )
		{
			if( !visible )
			return false;
			visible = CurrencyRules.isAllowed( AppContext.getInstance().getAccountInfo().getAccount() );
		}
		
		if( flag == 0 )
		{
			if( !visible )
			return false;
			visible = SelectionUtils.containsType( c.getItems(), SelectionType.POSITION );
		}

		return visible;
	}
}
