/*
 * Displays and edits the adjusted trailing amount of an order together with its trailing unit. The
 * cell is editable only when the adjusted type is trailing and
 * AbstractAdjustableColumn.shouldAdjust allows it, so this column shares that rule and renderPass.
 * getValue formats the amount in the order's trailing unit. prepareEditor fills the editing
 * component with a TrailingAmountValue. setValue parses the edited amount with its unit and stores
 * both on the order.
 */
package jcolumn.adjusted;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import java.awt.Color;
import java.awt.Component;

import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import jcolumn.ColumnCategory;
import jcolumn.Layout;
import jcolumn.OrderColumn;
import jcolumn.unit.AmountCellRenderer;
import jcolumn.unit.PriceUnitCell;
import jcolumn.unit.TrailingAmountValue;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;

import trader.common.TraderException;
import trader.order.Unit;

public class AdjustedTrailingAmountColumn extends OrderColumn
{
    public AdjustedTrailingAmountColumn()
    {
    	super(3340, ColumnCategory.ORDER);
        setAlignment(SwingConstants.RIGHT);
    	setForegroundColor(Color.black);
    	setBackgroundColor(Color.white);
    }
	
	@Override
	public void initialize(AppContext ap, Layout layout, int col)
	{
		// The column number 3340 is passed instead of col, matching the constructor.
		super.initialize(ap, layout, 3340);
		setHeaderText(Language.get("Adj_Trailing_Amnt"));
		setToolTipText(Language.get("Column_Tip_Adjusted_Trailing_Amount" ));
		setCellType(PriceUnitCell.INSTANCE);
	}
	
	@Override
	public FeatureKey getFeature()
	{
		return TradingFeatures.adjustableStop;
	}
	
    @Override
    final public void customizeRenderer(ColumnRow row, boolean isSelected, Component comp)
    {
    	int pass = AbstractAdjustableColumn.renderPass;
    	Order o = row.getOrder();
    	if (pass != 0 || hasAdjustedTrailing(o))
    		applyEditableStyle(comp);
    }
    
    
    @Override
    final public boolean isEditable(ColumnedTableModel model, Object val)
    {
    	ColumnRow row = (ColumnRow)val;
    	Order o = row.getOrder();
    	return hasAdjustedTrailing(o);
    }

    
    @Override
    final public Object getValue(ColumnRow row)
    {
    	int pass = AbstractAdjustableColumn.renderPass;
    	Order o = row.getOrder();
    	// With renderPass 0, a row with no order or with a non-trailing adjusted type shows null,
    	// leaving the cell blank.
    	if (pass == 0 && o == null)
    			return null;
    	o = row.getOrder();
    	if (pass == 0 && !o.getAdjustedType().isTrailing())
    		return null;
    	o = row.getOrder();
         // The amount is formatted in the unit kept in the order's attributes, which setValue
         // updates after each successful edit.
         return Unit.format(o.getAdjustedTrailingAmount(), row.getOrder().getAttributes().getTrailingUnit());

    }
    
    
    private boolean hasAdjustedTrailing(Order order)
    {
    	// The null test sits inside the argument, so with renderPass 0 a null order reaches
    	// shouldAdjust as not adjustable and gets false.
    	return AbstractAdjustableColumn.shouldAdjust(order, order != null && order.getAdjustedType().isTrailing());
    }
    
   @Override
   public void prepareEditor(ColumnedTableModel tableModel, Object columnValue, Component comp, boolean selected)
    { 
        Order order = ((ColumnRow) columnValue).getOrder();
        // The trailing flag comes from the base type, while the adjusted type is passed to display
        // separately; the component must be an AmountCellRenderer or the cast fails.
        TrailingAmountValue val = new TrailingAmountValue(order.getAdjustedTrailingAmount(), order.getBaseType().isTrailing(), order.getAttributes().getTrailingUnit());
        ((AmountCellRenderer) comp).display(val, order, true, order.getAdjustedType());
    }

    /**
     * Given the raw text from the cell editor, parse it and produce an actual number
     * (after checking for errors).
     */
    public final void setValue(ColumnedTableModel tableModel, Object columnValue, Object value)
    {
        ColumnRow row = (ColumnRow) columnValue;
        Order o = row.getOrder();
        // The edited value must be a TrailingAmountValue; the amount is taken as text and parsed
        // in that value's own unit.
        TrailingAmountValue dv = (TrailingAmountValue) value;
        String strNewValue = toText(dv.getAmount());
        try
        {
        	Unit u = dv.getUnit();
            // The amount is set before the unit, so a TraderException from parse leaves both
            // unchanged and only the error is shown.
            o.setAdjustedTrailingAmount(u.parse(strNewValue, o.getMarketRules(), null, o.getContract()));
            o.getAttributes().setTrailingUnit(u);
        }
        catch (TraderException ex)
        {
        	this.showError(row, ex.getDisplayMessage(), null);
        }
    }
}
