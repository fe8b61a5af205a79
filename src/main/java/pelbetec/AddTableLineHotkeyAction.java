/*
 * Hotkey action that adds a line to the TableActionsLocator implementer found from the focused
 * component.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.AppContext;

import ji18n.Language;

import jutils.StringUtils;

import trader.common.data.table.TableActionsLocator;

public class AddTableLineHotkeyAction extends HotkeyAction
{
	private static final long serialVersionUID = 1L;
	/**
	 * Used as the tag, the default text and the Language key for the label.
	 */
	public static final String KEY = "Add_Line";

	@Override
	public String getLabel()
	{
		return Language.get( KEY);
	}
	
	public AddTableLineHotkeyAction()
	{
		super( KEY, KEY, ApplicationMode.FINANCIAL_DATA );
	}

	@Override
	public void execute( AppContext c, Component focused )
	{
		// find components which supports table lines adding and add one
		int flag = flagValue;
		// The search starts from the focused component; with flagValue zero a null result logs an
		// error and returns before addLine is called.
		TableActionsLocator tolp = (TableActionsLocator) findByClass(TableActionsLocator.class, focused);
		if (flag == 0)
		{
			if (tolp == null) 
			{
				StringUtils.logError( "can't locate ITableActionsLocator implementer");
				return;
			}
		}
		
		tolp.getActions().addLine();
		if (flag == 0)
		return;

		StringUtils.logError( "can't locate ITableActionsLocator implementer");
	}
}
