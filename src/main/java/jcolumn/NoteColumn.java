/*
 * Column showing and editing the free-text note of a row, read through ColumnRow.getNote and
 * written through OrderRow.setNote, with one text-field editor shared by every instance.
 */
package jcolumn;

import java.awt.event.MouseEvent;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.OrderRow;
import jclient.OrderTableModel;

import ji18n.Language;

import jtable.basic.MiscCellEditor;

import jutils.TextField;

public class NoteColumn  extends SharedTickerColumn 
{
	private static final long serialVersionUID = 1L;

	public String getName()
    {
	    return "PositionColumn";
    }

	public static final MiscCellEditor editor = new MiscCellEditor( new TextField( 0));

	NoteColumn()
	{
		super( 56, 1042);
	}

	@Override
	public void initColumn( AppContext appContext, Layout layout, int colset)
	{
		super.initColumn( appContext, layout, 56);
		m_title = Language.getString( "Notes");
		m_cellEditor = editor; 
		m_tooltip = Language.getString( "Column_Tip_77");
	}
	
	@Override
	public String getToolTipText( jtable.basic.ColumnedTableModel model, Object value, MouseEvent e)
	{
		// The tooltip is the note passed through StringUtils.truncate with a limit of 100.
		String note = (String) getValue( (ColumnRow) value);
		return jutils.StringUtils.truncate( note, 100);
	}

	@Override
	public final Object getValue( ColumnRow colRow)
	{
		return colRow.getNote();
	}

	@Override
	public void setValue( jtable.basic.ColumnedTableModel model, Object value, Object key)
	{
		((OrderRow) value).setNote( key.toString() );
	}

	@Override
	public boolean isEditable( jtable.basic.ColumnedTableModel model, Object value)
	{
		// Models that are not OrderTableModel count as editable; editing still needs an OrderRow
		// with an order attached, so null values and other row types give false.
		boolean isEditable = (model instanceof OrderTableModel) ? ((OrderTableModel) model).isEditable() : true;
		if ( isEditable && value != null)
		{
			if ( value instanceof OrderRow)
			{
				OrderRow order = (OrderRow) value;
				if ( order.getOrder() != null)
				{
					return true;
				}
			}
		}
		return false;
	}
	
	
}
