/*
 * Trading hotkey and selection action that runs a BookTraderExecutor built around this action on
 * the focused handler. With flagValue zero it is enabled when the selection is not empty, and it
 * is hidden inside the book trader contexts.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.AppContext;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionContext;

import ji18n.Language;

import trader.common.action.HotkeyActionFactory;
import trader.common.tag.ActionTags;

public class BookTraderAction extends HotkeyAction implements SelectionAware
{
	public static final String KEY = "Show_Book_Trader";
	public static final HotkeyActionFactory FACTORY =
		new HotkeyActionFactory( BookTraderAction.class, ActionTags.SHOW_BOOK_TRADER);
	
	@Override
	public String getLabel()
	{
		return Language.get( KEY);
	}
	
    // default constructor
    public BookTraderAction()
    {
        super(KEY, true, ApplicationMode.TRADING);
    }
    
    // executes action
    @Override
    public void execute( AppContext context, Component focused ) throws HotkeyException
    {
        // A new executor is created on each run.
        executeWithHandler( focused,
    	        new BookTraderExecutor( this ) );    
    }
    
    public boolean isEnabledFor( SelectionContext selection )
    {
        boolean enabled = selection.isEmpty();
        if( flagValue == 0 ) enabled = !enabled;
        return enabled;
    }
    
    
    public boolean isVisibleFor( SelectionContext context )
    {
        Context selected = context.getContext();
        // Returns false in the BOOK_TRADER and BOOK_TRADER_QUOTE_TABLE contexts, so the entry is
        // offered only outside a book trader view.
        return selected != Context.BOOK_TRADER &&
               selected != Context.BOOK_TRADER_QUOTE_TABLE;
    }
}
