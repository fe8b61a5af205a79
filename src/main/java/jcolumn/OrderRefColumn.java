/*
 * Column for an order's reference attribute that refreshes an attached dialog after each edit,
 * with the rest of its setup deferred to a task run after initialize.
 */
package jcolumn;

import feature.oats.dialog.OatsFlags;

import norrivio.attribs.OrderRef;

import javax.swing.SwingConstants;

import jclient.ColumnRow;
import jclient.AppContext;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;
import jtable.basic.TableFlags;

import jutils.StringUtils;

import qmor.ap.AdditionalParameterType;

import trader.common.tag.ActionTags;

public class OrderRefColumn extends AttributeColumn {
	OrderRefColumn() {
        super(OrderRef.ATTRIBUTE, ColumnCategory.IDENTIFIER );
        // width
		m_width = 40;
        m_alignment = SwingConstants.LEFT;
        setTag(ActionTags.ORDER_REF.getKey());
        setTip(Language.get("OrderRef_Tip"));
    }
    
    @Override
    public void initialize( AppContext context, Layout selector, int newId) {
        super.initialize(context, selector, newId);  
        // Further setup runs later with this column and the context.
        StringUtils.runLater(new BuildFlags(this, context));
    }
    

	@Override
    public void setValue( ColumnedTableModel model, Object row, Object value) {
	   super.setValue(model, row, value);
	    // The refresh is skipped while TableFlags.skipFlag is set or before a dialog has been
	    // attached through setDialog.
	    if(TableFlags.skipFlag || this.dialog == null)
		return;
    	this.dialog.refresh();
	}
	
    
    @Override
    public AdditionalParameterType getAdditionalParameterType( ColumnRow item) {
        // Always the same type, regardless of the row.
        return AdditionalParameterType.INCLUDE_IF_NOT_NULL_OR_EDITABLE;
    }

    static OatsFlags setDialog( OrderRefColumn column, OatsFlags dialog) {
        column.dialog = dialog;
        return dialog;
    }

    static OatsFlags getDialog( OrderRefColumn column) {
        return column.dialog;
    }
    private transient OatsFlags dialog;
}
