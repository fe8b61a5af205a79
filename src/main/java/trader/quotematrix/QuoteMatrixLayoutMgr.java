/*
 * Non-editable layout manager for the quote matrix. On init, if it has no "Quote Matrix" layout,
 * it copies the application context's layout of that name into a QuoteMatrixLayout, initializes
 * the copy and adds it.
 */
package trader.quotematrix;

import jclient.AppContext;

import jcolumn.ArLayout;
import jcolumn.Layout;

public class QuoteMatrixLayoutMgr
	extends ArLayout
{
	public static final String LAYOUT_NAME = "QX Layout";

	@Override
	public Class getLayoutClass()
	{
		return QuoteMatrixLayout.class;
	}
	
	@Override
	protected boolean isEditable()
	{
		return false;
	}
	
	@Override
	public void init( final AppContext context )
	{
		super.init( context );
		
		Layout layout = find( "Quote Matrix" );
		// Nothing is added if the layout already exists here or the application context has none.
		if( layout != null ) 
			return;
		
		/*
		 * not present yet: copy the one known to the application context
		 */
		if( ( layout = context.getLayouts().find( "Quote Matrix" ) ) != null )
		{
			QuoteMatrixLayout newLayout = new QuoteMatrixLayout( layout );
			newLayout.init( context );
			
			add( newLayout );
		}
	}
}
