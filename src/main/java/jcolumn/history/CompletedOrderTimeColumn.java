/*
 * Shows, in a history table column, the time text held in an order's contract details. The cell
 * renderer and the tooltip both call describeOrderTime, which goes from the row to its order, then
 * to the order info, then to the contract details. Rows that have no order, or whose contract
 * details are missing, produce a null text. The column answers false to every hasAttribute query.
 */
package jcolumn.history;

import norrivio.attribs.history.CompletedOrderTime;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import jcolumn.AttributeColumn;
import jcolumn.ColumnCategory;
import jcolumn.Layout;

import jtable.basic.ColumnedTableModel;

import jutils.ContractDetails;

public class CompletedOrderTimeColumn extends AttributeColumn {
    // =================================================================================================================
    // object's data members

    public static int debugFlag = 0;

    // =================================================================================================================
    // constructors

    public CompletedOrderTimeColumn() {
        super( CompletedOrderTime.INSTANCE, ColumnCategory.HISTORY);
    }

    // =================================================================================================================
    // initialize methods

    @Override
    public void initialize( AppContext appContext, Layout layout, int columnMode) {
        // The caller's columnMode is ignored, and a fixed mode value is always passed to the base
        // class.
        super.initialize( appContext, layout, 3302);
    }

    /**
     * Returns false whatever model and row object are passed in.
     */
    @Override
    public boolean hasAttribute( ColumnedTableModel tableModel, Object userObject) { return false; }


    // =================================================================================================================
    // gui methods

    @Override
    public void renderCell( ColumnedTableModel tableModel, Object value, Component component,
                            boolean isSelected, boolean hasFocus) {
        // With debugFlag at zero, only a JLabel component gets the text, and any other component
        // type is left as it was.
        if ( debugFlag != 0 || component instanceof JLabel) {
            JLabel label = (JLabel) component;
            label.setText( describeOrderTime( (ColumnRow) value));
        }
    }

    @Override
    public String getTooltip( ColumnedTableModel tableModel, Object value, MouseEvent event) {
        // The tooltip shows the same text as the cell. The value must be a ColumnRow, or the cast
        // throws ClassCastException.
        return describeOrderTime( (ColumnRow) value);
    }

    // =================================================================================================================
    // helper methods

    private String describeOrderTime( ColumnRow userData) {
        String debugValue;
        Order order = userData.getOrder();
        // With debugFlag at zero, a row without an order skips the lookup and returns null. The
        // label then shows no text, and there is no tooltip text.
        if ( debugFlag != 0 || null != order) {
            if ( debugFlag == 0) order = userData.getOrder();
            ContractDetails contractDetails = order.getOrderInfo().getContractDetails();
            // When contract details are missing this yields null instead of throwing. The order
            // info returned by the order is used without a null check.
            String ttType = ( debugFlag == 0 && null == contractDetails) ? null : contractDetails.getTimeText();
            debugValue = ttType;
        } else {
            debugValue = null;
        }
        return debugValue;
    }
}
