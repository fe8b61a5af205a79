/*
 * Saved state of one quote matrix tab: name, layout name, column count, embedded flag, column
 * contents and the selected contract. openTab builds the matrix through the context's quote matrix
 * factory and fills it with the stored columns and the column settings. saveState records the
 * tab's view name and the conid/exchange pair of a selected entry. afterLoad restores a default
 * layout and marks the matching entry in each column as selected again. Several accessors are
 * aliases under the names the tab and panel use.
 */
package trader.quotematrix;

import java.util.List;

import jclient.AppContext;
import jclient.TickerEntry;

import jfix.ConidExchangePair;

import belvalio.MainContent;

import jutils.StringUtils;

import trader.tab.TabItem;
import trader.tab.TabPage;

public class QuoteMatrixContent
	extends MainContent
{
	private String m_name;
	
	private String m_layout;
	
	private int m_metaColumnsNum;

	private boolean m_embedded;
	
	private ArMetaColumnContent m_metaColumns;
	
	/**
	 * Transient, so Java serialization leaves it out of the saved state.
	 */
	private transient List items;
	
	/**
	 * Kept as a conid/exchange pair so it can be matched against entries again after loading.
	 */
	private ConidExchangePair m_selectedContract;
	
	// getters
	public String getName()
	{
		return m_name;
	}
	
	public String getLayout()
	{
		return m_layout;
	}

	public int getMetaColumnsNum()
	{
		return m_metaColumnsNum;
	}
	
	public ArMetaColumnContent getMetaColumns()
	{
		return m_metaColumns;
	}

	public List getItems()
	{
		return items;
	}

	public boolean isEmbedded()
	{
		return m_embedded;
	}
	
	public ConidExchangePair getSelectedContract()
	{
		return m_selectedContract;
	}
	
	// settters
	public void setName( final String pname )
	{
		m_name = pname;
	}
	
	public void setLayout( String ppName )
	{
		m_layout = ppName;
	}
	
	public void setMetaColumnsNum( final int pnum )
	{
		m_metaColumnsNum = pnum;
	}

	public void setItems( List pitems )
	{
		items = pitems;
	}
	
	public void setEmbedded( boolean pembedded )
	{
		m_embedded = pembedded;
	}
	
	// the names the quote matrix tab and panel use for the same values
	public String getTabName()
	{
		return getName();
	}

	public void setTabName( String name )
	{
		setName( name );
	}

	public String getLayoutName()
	{
		return getLayout();
	}

	public void setLayoutName( String layoutName )
	{
		setLayout( layoutName );
	}

	/** The number of columns the panel starts with. */
	public int getPanelSettings()
	{
		return getMetaColumnsNum();
	}

	public ArMetaColumnContent getColumnContent()
	{
		return getMetaColumns();
	}

	public void setColumnContent( ArMetaColumnContent columnContent )
	{
		setMetaColumns( columnContent );
	}

	// uninitialized
	public QuoteMatrixContent()
	{
	}
	
	public QuoteMatrixContent( final int pnum, final String pMatixName )
	{
		m_metaColumnsNum = pnum;
		m_name = pMatixName;
		// Same default layout name that afterLoad restores.
		m_layout = "Quote Matrix";
	}
	
	@Override
	public void afterLoad()
	{
		super.afterLoad();
		// Content saved without a layout falls back to the default name.
		if( m_layout == null )
			m_layout = "Quote Matrix";

		// With no saved selection there is nothing to mark.
		if( m_selectedContract == null )
			return;

		// mark the stored selected contract in each column
		for( MetaColumnContent content: m_metaColumns )
		{
			// The break stops at the first match in a column, so at most one entry per column is
			// marked.
			for( TickerEntry entry: content.getEntries() )
			{
				ConidExchangePair pair = 
					new ConidExchangePair( entry.getConid(), entry.getExchange() );
				
				if( StringUtils.areEqual( pair, m_selectedContract ) == true )
				{
					entry.setSelected( true );
					break;
				}
			}
		}
	}
	
	public void setMetaColumns( ArMetaColumnContent pmetaColumns )
	{
		m_metaColumns = pmetaColumns;
		// A null or empty list keeps the previous count; a list of 4 columns sets the count to 4.
		if( m_metaColumns == null || m_metaColumns.size() <= 0 )
			return;
		
		m_metaColumnsNum = pmetaColumns.size();
	}
	
	@Override
	public void openTab( final AppContext ac, TabPage contens )
	{
		getContext().getViews().getQuoteMatrixFactory().create( contens, this ).
			fill( m_metaColumns, getContext().getSettings().getColumnSettings() );
	}

	@Override
	public void saveState( final TabItem tab )
	{
		// The tab must be a QuoteMatrixTab, otherwise the cast throws ClassCastException.
		QuoteMatrixTab quoteTab = (QuoteMatrixTab)tab;
		
		( (QuoteMatrixTab)tab ).setContent( this );
		// The layout name is taken from the tab's current view.
		m_layout = quoteTab.getViewName();
		
		// get selected contract; a selection in a later column wins
		for( MetaColumnContent content: m_metaColumns )
		{
			// The break only leaves the inner loop; if no entry is selected anywhere, the
			// previously stored contract is kept.
			for( TickerEntry entry: content.getEntries() )
			{
				if( entry.isSelected() == true )
				{
					m_selectedContract = new ConidExchangePair( entry.getConid(), entry.getExchange() );
					break;
				}
			}
		}
	}
	
	@Override
	public boolean isShared()
	{
		return false;
	}
}
