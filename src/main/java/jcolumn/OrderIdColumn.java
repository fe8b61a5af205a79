/*
 * Shows each row's order id as left-aligned text that cannot be edited.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.ColumnRow;
import jclient.AppContext;

import ji18n.Language;

import trader.common.tag.ActionTags;

public
class OrderIdColumn extends NonEditableOrderColumn {
    OrderIdColumn() {

    	super( 3028, ColumnCategory.IDENTIFIER);

        m_alignment = SwingConstants.LEFT;
       }
   @Override
    public void initialize( AppContext context, Layout selector, int newId ) {
        // Passes 3028 whatever newId is.
        super.initialize(context, selector, 3028);
        
        tag = ActionTags.ORDER_ID.getKey();
// tag
        tip = Language.get( "Order_ID_Tip");
    }
   
       @Override
    public final Object getValue( final ColumnRow row ) {
    	Order order = row.getOrder();
        // Null when the row has no order.
        return ( order == null) ? null: String.valueOf( row.getOrder().getOrderId());
    }
}
