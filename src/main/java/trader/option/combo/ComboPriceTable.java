/*
 * A Swing table model for combo order rows that takes user input, defers to InputAcceptingModel,
 * and blocks clicks and edits on rows whose order is null or the Order.PLACEHOLDER marker. Price
 * columns get their own renderer, colours and tooltip, and their background follows
 * combo.isPricesPending(): white when it returns true, light red otherwise. Each cell write first
 * tells the owning ComboOrderPanel through setReady whether the edited column was a PriceColumn.
 */
package trader.option.combo;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jclient.ColumnRow;
import jclient.Order;

import jcolumn.ButtonOrderColumn;
import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.PriceColumn;

import ji18n.Language;

import syvivio.OrderType;

import jtable.basic.IColumn;
import jtable.layout.InputAcceptingModel;
import jtable.layout.LayoutContext;

import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;

public class ComboPriceTable extends InputAcceptingModel {
    final ComboOrderPanel combo;

    public ComboPriceTable(ComboOrderPanel owner, Layout layout, LayoutContext isUserDrag, boolean isPlacementTable) {
        super(layout,isUserDrag,isPlacementTable);
        combo  = owner;
    }

    @Override
    public void handleClick(int x, int y, MouseEvent e) {
        // Clicks that land on no row or on the placeholder row are dropped, so only rows with a
        // real order reach the base handler.
        ColumnRow token = getRowAt(x, -1);
        if (token != null && token.getOrder() != Order.PLACEHOLDER)
            super.handleClick(x, y, e);
    }

    // make cell editable if there is a proper token at this row.
    @Override
    public boolean isCellEditable(int x, int col) {
        ColumnRow token = getRow(x);

        // A row with no order or with the placeholder order is never editable; for any other row
        // the base model decides.
        Order w = token.getOrder();
        if (w == null)
            return false;
        if (w == Order.PLACEHOLDER)
            return false;

        boolean isEditable = super.isCellEditable(x, col);

        if(isEditable)
            return true;
        return false;
    }

    @Override
    public void setValueAt(Object aValue, int row, int col) {
        // setReady runs before the value is stored and is given true only for a PriceColumn, so
        // editing any other column passes false.
        combo.setReady(getColumnAt(col, row) instanceof PriceColumn);
        super.setValueAt(aValue, row, col);
    }

    @Override
    public TableCellRenderer getCellRenderer(int x, int y) {
        // The column is looked up from y alone, so price cells in every row share the panel's
        // header renderer.
        IColumn c = getColumnAt(y, -1);
        if (c instanceof PriceColumn)
            return ComboOrderPanel.HEADER_RENDERER;
        else
            return super.getCellRenderer(x, y);
    }

    @Override
    public void customizeCell(JTable table,Component comp, ColumnRow token, Column c, int row, int col, boolean isDragging, boolean isEditing) {
      // Placeholder rows are greyed: button columns keep the panel background and carry lightGray
      // in the "aroundBg" client property, and the early return skips the base customization.
      if (token != null && token.getOrder() == Order.PLACEHOLDER) {
        if (c instanceof ButtonOrderColumn) {
          comp.setBackground(combo.getBackground());
          ((JComponent) comp).putClientProperty("aroundBg", Color.lightGray);
        } else {
          comp.setBackground(Color.lightGray);
        }
        return;
      }

      if (c instanceof PriceColumn) {
        comp.setForeground( Color.black);
        comp.setBackground( combo.isPricesPending() ? Color.white :  SwingUiUtils.lightRed);

        // This cast relies on the price column's renderer producing an OptionHeaderPanel; any
        // other component throws ClassCastException.
        OptionHeaderPanel h = (OptionHeaderPanel)comp;
        h.updateLabels(c.getCellValue(token), token.getOrder());

        return;
      }

      super.customizeCell(table, comp, token, c, row, col, isDragging, isEditing);

      if (c instanceof ButtonOrderColumn) {
        comp.setBackground(combo.getBackground());
        return;
      }

      if (c instanceof PriceColumn) {
        comp.setForeground( Color.black);
        comp.setBackground( combo.isPricesPending() ? Color.white :  SwingUiUtils.lightRed);
        return;
      }

      // Remaining columns are reset to black on white after the base customization, overriding
      // whatever colours it set.
      comp.setForeground( Color.black);
      comp.setBackground( Color.white);

    } // customizeCell

    @Override
    public String getToolTip(int x, int y, MouseEvent e) {
        // With prices pending, a limit order gets a credit tip when its price is set and positive,
        // or its offset is set and the price negative; otherwise a debit tip. For example, 1.25
        // with price set gives credit, -0.50 with offset set gives credit, and 1.25 with only the
        // offset set gives debit.
        IColumn c = getColumnAt(y, x);
        if (c instanceof PriceColumn) {
            if (!combo.isPricesPending())
                return Language.getString("Combo_price_warning");

            ColumnRow t = getRow(x);
            if (t != null) {
                Order w = t.getOrder();
                if (w == null)
                    return super.getToolTip(x, y, e);
                if (w.getOrderType() != OrderType.LIMIT)
                    return super.getToolTip(x, y, e);

                double p = w.getLimitPrice();
                // A limit price of Double.MAX_VALUE falls back to the base tooltip.
                if (p == Double.MAX_VALUE)
                    return super.getToolTip(x, y, e);

                boolean isSet = w.isPriceSet();
                boolean isSetAndCredit = isSet && p > 0.0;
                boolean isOffsetSetAndCredit = w.isOffsetSet() && p < 0.0;
                if (isSetAndCredit || isOffsetSetAndCredit)
                    return ActionTags.CREDIT_PRICE_TIP.getText();

                return ActionTags.DEBIT_PRICE_TIP.getText();
            }
        }

        return super.getToolTip(x, y, e);
    }

}
