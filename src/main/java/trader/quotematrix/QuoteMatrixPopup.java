/*
 * Context menu for the quote matrix table. It drops the base popup's content entries, adds a
 * lazily built QuoteMatrixContextMenu and appends a settings item after the base settings entries.
 * Before each show it resolves the column under the mouse and updates the context menu with the
 * table and that column. destroy drops both lazily built parts, so later use rebuilds them.
 */
package trader.quotematrix;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

import feature.configure.plugins.custom.panel.WindowsRootPlugin;
import jclient.popup.TablePopup;
import jcolumn.Column;
import trader.action.ConfigureAction;
import trader.common.data.table.BaseTable;
import trader.common.tag.ActionTags;

class QuoteMatrixPopup
	extends TablePopup
{
	private QuoteMatrixContextMenu contentMenu;
	
	private JMenuItem settingsItem;
	
	public QuoteMatrixTable getTable()
	{
		return (QuoteMatrixTable)super.getDataTable();
	}

	QuoteMatrixPopup( QuoteMatrixTable ptable, ConfigureAction action )
	{
		super( ptable, action );
	}

	// no content entries of the base popup are used
	@Override
	protected void addContentEntries()
	{
	}

	@Override
	protected void addMenus()
	{
		getMenu().add( getContentMenu() );
	}
	
	@Override
	protected void addSettingsEntries()
	{
		super.addSettingsEntries();
		addItem( getSettingsItem() );
	}
	
	private QuoteMatrixContextMenu getContentMenu()
	{
		// Created on first use and reused until destroy clears it.
		return contentMenu == null ? contentMenu = new QuoteMatrixContextMenu( false ): contentMenu;
	}
	
	private JMenuItem getSettingsItem()
	{
		// Built from the window action of the table's page; the table's page() must be a
		// QuoteMatrixView, or the cast throws.
		return settingsItem == null ? settingsItem = 
		WindowsRootPlugin.createWindowAction(
			( (QuoteMatrixView)getTable().page() ).getPage() ).createMenuItem( ActionTags.QUOTE_MATRIX ): settingsItem;
	}
	
	@Override
	public void destroy()
	{
		super.destroy();
		if( settingsItem != null )
			settingsItem = null;
		
		if( contentMenu == null )
			return;
		
		// Items are removed before the menu is dropped.
		contentMenu.removeAll();
		contentMenu = null;
	}
	
	@Override
	protected void beforeShow( MouseEvent e )
	{
		super.beforeShow( e );
		
		Point p = getPoint( e );
		int columnIndex = getColumnIndex( e );
		
		Column column = getColumn( p, columnIndex ); 
		getContentMenu().update( getTable(), column );
	}

	protected Column columnAt( Point p )
	{
		// Builds a single-click event at the point, so the same event-based lookup that beforeShow
		// uses can resolve the column.
		MouseEvent e = new MouseEvent( getTable(), 
			MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, p.x, p.y, 1, false );

		Point point = getPoint( e );
		int columnIndex = getColumnIndex( e );
		return getColumn( point, columnIndex );
	}
	
	@Override
	public BaseTable getDataTable()
	{
		return getTable();
	}
}
