/*
 * Order column for an order's cross type, edited through the CrossType enum attribute. It owns the
 * public static swapped switch that the other cross columns read before deciding what to show.
 * Editing configures the attribute from the order first, and a committed value is pushed back onto
 * the order.
 */
package jcolumn.cross;

import norrivio.attribs.CrossType;

import java.awt.Component;

import jclient.Order;
import jclient.ColumnRow;

import jcolumn.EnumColumn;
import jcolumn.ColumnCategory;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;

import jutils.StringUtils;

import trader.order.cross.OrderListener;

/** Column for the cross type of an order.
 */
public class CrossTypeColumn extends EnumColumn {
	// shared switch read by the other cross columns
	public static boolean swapped;

	/**
	 * Besides setting title and tooltip, the constructor hands a ChartOrder built from this column
	 * to StringUtils.runLater.
	 */
	public CrossTypeColumn() {
        super(CrossType.INSTANCE, ColumnCategory.ORDER);
        m_title = Language.get("Cross_Type");
        m_tooltip = Language.get("Cross_Type_Tip");
        StringUtils.runLater(new ChartOrder(this));
    }

	/**
	 * Assumes row is a ColumnRow and the column's attribute is an OrderListener.
	 * CrossType.configure receives the order's cross info and cross account before update loads
	 * the order, so the attribute is set up for this order before it takes the current value.
	 */
	@Override
	public void prepareEditor(ColumnedTableModel model, Object row, Component comp, boolean edit) {
		Order order = ((ColumnRow)row).getOrder();
		OrderListener attrib = (OrderListener)getAttribute();
		CrossType.configure( order.getCrossInfo(), attrib, order, order.getCrossAccount() );
		attrib.update( order);
	}

	/**
	 * The base setValue stores the chosen value first. The enum attribute then applies itself to
	 * the order, so the order reflects the new cross type after the cell has been updated.
	 */
	@Override
	public void setValue(ColumnedTableModel model, Object row, Object value) {
		super.setValue( model, row, value);
        
		final Order order = ((ColumnRow)row).getOrder();
		CrossType attrib = (CrossType)getAttribute().getEnumAttribute();
		attrib.applyTo( order);
	}
}
