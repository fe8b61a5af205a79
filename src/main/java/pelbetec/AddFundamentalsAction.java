/*
 * Hotkey and selection action that adds fundamentals for the focused selection by handing three
 * selection handlers to executeWithSelection. It is enabled for any selection, and its visibility
 * depends on the client's fundamentals settings.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.AppContext;

import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionContext;

import trader.common.action.HotkeyActionFactory;
import trader.common.tag.ActionTags;

public class AddFundamentalsAction extends HotkeyAction implements SelectionAware
{
    public static final HotkeyActionFactory FACTORY =
        new HotkeyActionFactory( AddFundamentalsAction.class, ActionTags.ADD_FUNDAMENTALS );    
    
    /**
     * The three handlers are kept in this order in SELECTIONS, which execute passes on as a whole.
     */
    private static final PrimarySelectionHandler 
    FIRST_SELECTION     = new FundamentalsPrimaryHandler();
    private static final SecondarySelectionHandler 
	SECOND_SELECTION    = new FundamentalsSecondaryHandler();
    private static final TertiarySelectionHandler 
    THIRD_SELECTION     = new FundamentalsTertiaryHandler();    

    private static final SelectionHandler[]
    SELECTIONS = { FIRST_SELECTION, SECOND_SELECTION, THIRD_SELECTION };
       
	@Override
	public String getLabel()
	{
		return ActionTags.ADD_FUNDAMENTALS.getText();
	}

	public AddFundamentalsAction()
	{
		super( ActionTags.ADD_FUNDAMENTALS, ActionTags.ADD_FUNDAMENTALS, ApplicationMode.FINANCIAL_DATA );
	}

	@Override
	public void execute( AppContext c, Component focused )
	{
	    executeWithSelection( focused, SELECTIONS );
	}

	public boolean isEnabledFor( SelectionContext c )
	{
		return true;
	}

	/**
	 * visible only while the fundamentals setting is off
	 */
	public boolean isVisibleFor( SelectionContext c )
	{
		boolean show = getClient().getSettings().getFundamentalsSettings().isActive();
		// Example: with flagValue zero, isActive true gives false and isActive false gives true.
		if( flagValue == 0 ) show = !show;
		return show;
	}
}
