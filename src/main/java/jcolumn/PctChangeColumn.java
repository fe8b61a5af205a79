/*
 * Shows and edits the value of an order's allocation when that allocation uses the PctChange
 * method. While the controller is editing allocations, the cell reads the order's pending
 * allocation, and with dbFlag false edits are written there as well. Only orders still in the NEW
 * state can be edited. The tooltip shows the summary of the order's allocation profile.
 */
package jcolumn;

import java.awt.event.MouseEvent;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import jfa.FAController;
import jfa.allocations.AllocationParams;
import jfa.profiles.AllocationProfile;

import jfix.FixOrderState;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;
import jtable.basic.MiscCellEditor;

public class PctChangeColumn extends OrderColumn {

   PctChangeColumn() {
      super(3080, ColumnCategory.ALLOCATION);
      this.m_alignment = 4;
   }

   @Override
   public void layoutCell(AppContext x, Layout layout, int row) {
      super.layoutCell(x, layout, 3080);
      this.m_header = Language.get("PctChange");
      this.m_toolTip = Language.get("PctChange_Tip");
      // Edits go through the shared miscellaneous editor; setValue casts the edited value to
      // String.
      this.m_editor = MiscCellEditor.DEFAULT;
   }

   @Override
   public Object getCellValue(ColumnRow row) {
      boolean simplified = dbFlag;
      Order order = row.getOrder();
      if (order != null) {
         // The pending allocation is chosen while allocation editing is on, so the cell shows the
         // value being edited.
         AllocationParams alloc = controller().isEditingAllocation() ? order.getPendingAllocation() : order.getAllocation();
         AllocationParams params = alloc;
         if (!simplified) {
            if (params == null) {
               return null;
            }

            params = alloc;
         }

         // An allocation with no group shows nothing even when its method is PctChange. The method
         // itself is read only after that check.
         String method = params.getGroup();
         if (!simplified) {
            if (method == null) {
               return null;
            }

            method = alloc.getMethod();
         }

         if (!simplified) {
            // The method is compared by content, so any "PctChange" string matches.
            if (!"PctChange".equals(method)) {
               return null;
            }

            // The cell shows the allocation's value string exactly as stored.
            method = alloc.getValue();
         }

         return method;
      }

      return null;
   }

   @Override
   public String getToolTipText(ColumnedTableModel table, Object row, MouseEvent evt) {
      boolean simplified = dbFlag;
      // Rows with no order, or whose order has no allocation profile, get no tooltip.
      Order order = ((ColumnRow)row).getOrder();
      Order checked = order;
      if (!simplified) {
         if (checked == null) {
            return null;
         }

         checked = order;
      }

      AllocationProfile profile = checked.getAllocationProfile();
      if (!simplified) {
         if (profile == null) {
            return null;
         }

         profile = order.getAllocationProfile();
      }

      return profile.getSummary();
   }

   @Override
   public boolean isEditable(ColumnedTableModel table, Object row) {
      boolean simplified = dbFlag;
      Order order = ((ColumnRow)row).getOrder();
      Order order1 = order;
      if (!simplified) {
         if (order1 == null) {
            return false;
         }

         order1 = order;
      }

      // Only NEW orders qualify. The allocation then needs a non-null group and the PctChange
      // method, the same conditions getCellValue uses to show a value.
      if (order1.getState() == FixOrderState.NEW) {
         AllocationParams alloc = controller().isEditingAllocation() ? order.getPendingAllocation() : order.getAllocation();
         AllocationParams params = alloc;
         if (!simplified) {
            if (params == null) {
               return false;
            }

            params = alloc;
         }

         String method = params.getGroup();
         boolean result;
         if (!simplified) {
            if (method == null) {
               result = false;
               return result;
            }

            method = alloc.getMethod();
         }

         if ("PctChange".equals(method)) {
            result = true;
         } else {
            result = false;
         }

         return result;
      } else {
         return false;
      }
   }

   public void setValue(ColumnedTableModel table, Object row, Object value) {
      boolean simplified = dbFlag;
      Order order = ((ColumnRow)row).getOrder();
      if (!simplified) {
         // With dbFlag false and allocation editing on, the pending allocation is updated, the row
         // refreshed, and the method returns before FAController.allocationChanged. Only edits to
         // the live allocation reach that notification.
         if (controller().isEditingAllocation()) {
            order.getPendingAllocation().setValue((String)value);
            controller().getRowRefresher().refresh((ColumnRow)row);
            if (!simplified) {
               return;
            }
         }

         order.getAllocation().setValue((String)value);
      }

      FAController.allocationChanged(order);
   }

}
