/*
 * Shows and edits a dividend's amount. The cell shows the contract's formatted number followed by
 * its currency, the editor shows the number alone, and AmountComparator sorts numerically instead
 * of by text. Double.MAX_VALUE marks a missing amount: it renders as empty text, and setValueAt
 * stores it when the edit text is empty.
 */
package feature.dividends.column;

import feature.dividends.Dividend;
import feature.dividends.DividendsTable;

import java.awt.Component;
import java.util.Comparator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

import jclient.AppContext;
import jclient.Contract2;

import jcolumn.sort.SortSpec;

import jtable.basic.ColumnedTableModel;
import jtable.basic.MiscCellEditor;

import jutils.StringUtils;
import jutils.ToStringUtil;

import trader.common.document.DurationField;
import trader.common.tag.Tags;

public class DividendsAmountColumn extends AbstractDividendsColumn {
	private final static double noValue = Double.MAX_VALUE;
	
	private final static int columnWidth = 60;
	
	private Contract2 m_formatter;
	
	private TableCellEditor m_editor = new MiscCellEditor( 
        DurationField.create( 
            10, false));
	
	protected String formatValue( Dividend dividend) {
		double value = dividend.getAmount();
		return formatAmount(value);
	}

	public void configureRenderer( ColumnedTableModel m, Object o, Component comp, boolean selected, boolean focus) {
	    JLabel lbl = (JLabel)comp;
		DividendsTable model = (DividendsTable)m;
		Dividend dividend = (Dividend)o;

		// The model's contract is cached here, the only place m_formatter is assigned;
		// formatAmount and the rounding in setValueAt read it, so they rely on a cell having been
		// rendered first.
		m_formatter = model.getContract();
		
		String txt = "";
		
		double amount = dividend.getAmount();
		if (amount != noValue) {
			// The text is "<formatted amount> <currency>"; a missing amount leaves the cell empty.
			txt = ToStringUtil.concat( new String[] {formatAmount( dividend.getAmount() ), " ", m_formatter.getCurrency()}); 
		}
		
        lbl.setHorizontalAlignment( SwingConstants.RIGHT);
        lbl.setText( txt);		
	}
	
	private String formatAmount(double dividendAmount) {
		String txt = "";
		if (dividendAmount != noValue) {
			txt += m_formatter.getFormatter().format(dividendAmount);
		}

		return txt; 
	}

	public void setValueFromText( Dividend dividend, String str) {
        // A null string clears the amount; any other text goes to Double.parseDouble, which throws
        // NumberFormatException when the text is not a number.
        double value = noValue;

        if (str != null) {
            value = Double.parseDouble( str);
        }

        dividend.setAmount(value);
	}
	
	public String getHeaderText() {
		return Tags.AMOUNT.text();
	}
	
	public int getPreferredWidth() {
		return columnWidth;
	}
	
	public void setValueAt(ColumnedTableModel m, Object o, Object t) {
		Dividend dividend = asDividend(o);
		
		String value = (String)t;
		
		boolean changed = m_validator.isConfirmationRequired();

        // When the validator asks for confirmation and the new text differs from what is shown, a
        // declined change returns before anything is stored.
        if ( changed) {
        	if ( !StringUtils.isEqual( formatValue(dividend), value) &&
       			 !m_validator.confirmChange() ) {
               // change not confirmed
               return;
            }            	
        }
        
        changed = true;
        
		if ( StringUtils.isNotEmpty(value) ) {
			double newAmount = 0;
			try {
				Double amount = Double.parseDouble(value);
		        // Written as !(amount >= 0) so that NaN, for which every comparison is false, is
		        // rejected along with negatives: "-1" shows the negative-number error, sets the
		        // model's input error and leaves the stored amount unchanged.
		        if ( !(amount >= 0)) {
		            asDividendsModel(m).setInputError(true);
		            StringUtils.showError(
		                AppContext.getMainFrame(), 
		                Tags.NEGATIVE_NUMBER.format(new String[] {value}));
		            return;
		        }
		        // An accepted amount is rounded by the contract's formatter before it is stored.
		        newAmount = m_formatter.getFormatter().round(amount);
		        asDividend(o).setAmount(newAmount);
			} catch (NumberFormatException e) {
	            asDividendsModel(m).setInputError(true);
	            StringUtils.showError(
	                AppContext.getMainFrame(), 
	                Tags.INVALID_NUMBER.format(new String[] {value}));
	            return;
			}
		} else {
			asDividend(o).setAmount(noValue);
		}
				
		
		if ( changed ) {
			fireCellUpdate(m, o);
		}
	}

	public TableCellEditor getCellEditor( ColumnedTableModel m, Object o) {
		return m_editor;
	}
	
	public void configureEditorComponent( ColumnedTableModel m, Object o, Component comp, boolean selected) {
	    JComponent jc = (JComponent)comp;
		JTextField txt = (JTextField)comp;
		jc.setBorder( MiscCellEditor.EDITOR_BORDER);

		Dividend dividend = asDividend(o);		
		
        // The editor starts with the number alone, without the currency that the renderer appends.
        txt.setText(formatValue(dividend));
	}		

	private static final Comparator amountComparator = new AmountComparator();
	
	public Comparator getComparator( SortSpec spec) {
		return amountComparator;
	}	

}
