/*
 * Supplies a narrow drill-down column whose cell marker reflects the row's place in an expandable
 * tree, and whose click expands or collapses that row. formatCell picks the marker from the row
 * kind and from the IB portfolio position for the row's contract id. handleClick toggles the row
 * through the table model that matches the row type. One static TextRenderer with ExpandCollapseUI
 * is shared by every instance.
 */
package jcolumn;

import jalrotor.PortfolioType;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;
import feature.slb.SlbPosition;
import feature.yieldoptimizer.details.YieldOptimizerRow;
import feature.yieldoptimizer.details.YieldOptimizerTableModel;

import app.brabeto.FxPosition;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Comparator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.ExpandableRow;
import jclient.PortfolioTableModel;
import jclient.SlbRow;

import jcolumn.sort.RowComparators;
import jcolumn.sort.SortSpec;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;
import jtable.basic.MaxWidthColumn;
import jtable.basic.TableFlags;
import jtable.basic.TextRenderer;

public class SLBTickerExpandCollapseColumn
		extends SharedTickerColumn
		implements MaxWidthColumn
{
	private static final TextRenderer renderer = new TextRenderer();
	/**
	 * The UI is installed once, when the class loads, so every instance returns the same
	 * configured renderer.
	 */
	static
	{
		renderer.setUI( new ExpandCollapseUI() );
	}

	public static String getTitle()
	{
		return Language.getText( "Drill_Down" );
	}

	public static String getTooltip()
	{
		return Language.getText( "P_DrillDownColumn_Tip" );
	}

	public SLBTickerExpandCollapseColumn()
	{
		super( 431, 1031, ColumnCategory.PORTFOLIO );
		m_width = DEFAULT_WIDTH;
	}

	@Override
	public int getColumnId()
	{
		return 3026;
	}

	@Override
	public void initialize( AppContext context, Layout layout, int savedIndex )
	{
		super.initialize( context, layout, 431 );
		m_title = getTitle();
		m_toolTip = getTooltip();
	}

	@Override
	public FeatureKey getFeatureKey()
	{
		return TradingFeatures.stockLoanBorrow;
	}

	@Override
	public Object getValue( ColumnRow rowData )
	{
		// The value is a fixed '+' for every row; the marker actually shown is set in formatCell.
		return Character.toString( '+' );
	}

	@Override
	public boolean acceptsEvent( ColumnedTableModel model, Object rowData )
	{
		return false;
	}

	@Override
	public void applyState( ColumnedTableModel model, Object rowData, Object stateInfo )
	{
	}

	@Override
	public void formatCell( ColumnedTableModel model, Object rowData, Component component, boolean hasFocus, boolean isSelected )
	{
		super.formatCell( model, rowData, component, hasFocus, isSelected );

		JLabel label = (JLabel)component;
		// The marker stays empty unless a branch below sets it, so invalid contracts, rows without
		// a position and unmatched row kinds show no marker.
		String sign = "";
		
		if( rowData instanceof ColumnRow )
		{
			final ColumnRow row = (ColumnRow)rowData;
			final Contract2 contract = row.getContract();
			if( !Contract2.isInvalid( contract ) )
			{
				// SLB rows are tested first, so a row that is both an SLB row and an expandable
				// parent gets the SLB marker.
				if( row.isSlbRow() )
				{
					int conId = contract.getConId();
					FxPosition p = PortfolioType.IB.portfolio().getPosition( conId );
					if( p != null )
					{
						List<SlbPosition> kids = p.getSlbPositions();
						final int retSize = kids.size();
						// With three SLB positions, only the row holding the position at index 2
						// shows 'L', and the others show '|'.
						if( retSize >= 1 )
						{
							final SlbRow slbRow = (SlbRow)row;
							SlbPosition lastFill = kids.get( retSize - 1 );
							// last fill shows a corner, earlier fills a vertical line
							sign = Character.toString( ( lastFill.equals( slbRow.getSlbPosition() ) ) ? 'L' : '|' );
						}
					}
				}
				else if( row.isPortfolioRow() && row.isExpandable() && row.isParentRow() )
				{
					int conId = contract.getConId();
					FxPosition p = PortfolioType.IB.portfolio().getPosition( conId );
					if( p != null )
					{
						// This cast assumes an expandable portfolio parent row is drawn in a
						// PortfolioTableModel. Only a restricted session shows '-' for an expanded
						// row and '+' for a collapsed one.
						PortfolioTableModel table = (PortfolioTableModel)model;
						if( p.contains( row.getContract() ) && ( table.getSession() ).isRestricted() )
						{
							sign = Character.toString( ( ( (ExpandableRow)row ).isExpanded() ) ? '-' : '+' );
						}
					}
				}
				else if( rowData instanceof YieldOptimizerRow && row.isParentRow() )
				{
					int conId = contract.getConId();
					FxPosition p = PortfolioType.IB.portfolio().getPosition( conId );
					if( p != null && p.contains( row.getContract() ) )
					{
						sign = Character.toString( ( ( (YieldOptimizerRow)row ).isExpanded() ) ? '-' : '+' );
					}
				}
			}
		}
		label.setText( sign );
	}

	@Override
	public TableCellRenderer getRenderer( ColumnedTableModel model )
	{
		return renderer;
	}

	@Override
	public void handleClick( ColumnedTableModel model, Object rowData, MouseEvent e )
	{
		// The row type decides which model the click goes to, and the model is cast to match.
		// Other row kinds ignore the click.
		if( rowData instanceof ExpandableRow )
		{
			(( PortfolioTableModel ) model).toggleRow( ( ExpandableRow ) rowData );
			return;
		}
		else if( rowData instanceof YieldOptimizerRow )
		{
			(( YieldOptimizerTableModel ) model).toggleRow( ( YieldOptimizerRow ) rowData );
			return;
		}
	}

	@Override
	public void handleMouseExit( TableFlags controller, MouseEvent e )
	{
	}

	/**
	 * Sorting uses RowComparators.DEFAULT rather than the constant '+' value.
	 */
	@Override
	public Comparator getComparator( SortSpec sortSpec ) {
		return RowComparators.DEFAULT;
	}

	public int getPreferredWidth()
	{
		return DEFAULT_WIDTH;
	}

	static final int DEFAULT_WIDTH = 35;
}
