/*
 * Column showing the amount of a row's next dividend payment, or an empty cell when
 * getDividendPayment finds none; sorting uses one DividendAmountComparator shared by all
 * instances.
 */
package jcolumn;

import feature.dividends.DividendPayment;

import java.util.Comparator;

import javax.swing.SwingConstants;

import jclient.ColumnRow;

import ji18n.Language;

public class NextDividendAmountColumn extends AbstractDividendColumn
{
	private static final Comparator comparator = new DividendAmountComparator(); 

	@Override
	public Comparator getComparator( jcolumn.sort.SortSpec sortSpec)
	{
		return comparator;
	}

	public NextDividendAmountColumn()
	{
		super( 953, 1232, ColumnCategory.DIVIDENDS );
		m_title = Language.getString( "Next_Dividend_Amount");
		m_alignment = SwingConstants.RIGHT;
		m_tooltip = Language.getString( "Next_Dividend_Amount_Tip");
	}
	
	@Override
	public Object getValue( ColumnRow colRow)
	{
        DividendPayment payment = getDividendPayment( colRow );
        if ( payment == null )
        {
            return null;
        }
        return payment.getAmount();
	}

}
