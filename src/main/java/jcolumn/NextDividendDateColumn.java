/*
 * Column showing the payment date of a row's next dividend, drawn with the shared plain text
 * renderer plus a marker icon for some payments. Sorting uses one ExpiryComparator shared by all
 * instances, and getPaymentExpiry lets other classes in the package read the same payment's
 * expiry.
 */
package jcolumn;

import feature.dividends.DividendPayment;

import java.awt.Component;
import java.util.Comparator;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import jclient.ColumnRow;

import ji18n.Language;

import jtable.basic.TextRenderer;

import optionmodel.Expiry;

import trader.common.ImageCatalog;

public class NextDividendDateColumn extends AbstractDividendColumn
{
	private static final Comparator comparator = new ExpiryComparator();
	
	@Override
	public Comparator getComparator( jcolumn.sort.SortSpec sortSpec)
	{
		return comparator;
	}
	
	public NextDividendDateColumn()
	{
		super( 952, 1231, ColumnCategory.DIVIDENDS );
		m_title = Language.getString( "Next_Dividend_Date");
		m_tooltip = Language.getString( "Next_Dividend_Date_Tip");
	}
	 
	@Override
	public TableCellRenderer getCellRenderer( jtable.basic.ColumnedTableModel tableModel)
	{
		return TextRenderer.PLAIN_RENDERER;
	}
	
	@Override
	public void prepareComponent(
		jtable.basic.ColumnedTableModel tableModel,
		Object value,
		Component component,
		boolean isSelected,
		boolean hasFocus)
	{
		super.prepareComponent( tableModel, value, component, isSelected, hasFocus);
		// The icon is set or cleared on every call because the plain renderer is one shared
		// component; skipping the reset would leave an earlier cell's marker on a row without a
		// payment.
		if ( component instanceof JLabel )
		{
			JLabel label = (JLabel) component;
			// The value here is taken to be the row itself, not the date returned by getValue.
			DividendPayment payment = getDividendPayment( (ColumnRow) value);
			if ( payment != null )
			{
				// mark payments whose expiry type is 1 with an icon
				Icon icon = payment.getExpiry().getType() == 1L ?
								ImageCatalog.MARKER.getIcon() : null;
				label.setIcon( icon);
			}
			else
			{
				label.setIcon( null);
			}
		}
	}
	
	private static Expiry paymentExpiry( ColumnRow colRow)
	{
        DividendPayment payment = getDividendPayment( colRow );
        if ( payment == null )
        {
            return null;
        }
        return payment.getExpiry();
	}
	
	@Override
	public Object getValue( ColumnRow colRow)
	{
        DividendPayment payment = getDividendPayment( colRow );
        if ( payment == null )
        {
            return null;
        }
        return payment.getPaymentDate();
	}

	/**
	 * Package-visible wrapper that returns null when the row has no next payment.
	 */
	static Expiry getPaymentExpiry( ColumnRow colRow)
	{
		return paymentExpiry( colRow);
	}

}
