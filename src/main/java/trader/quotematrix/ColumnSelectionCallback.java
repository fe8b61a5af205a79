/*
 * A dialog callback that, on OK, applies its stored column definitions to the selection, but only
 * when the selection reports itself applicable. Cancel does nothing.
 */
package trader.quotematrix;

import feature.selector.menu.DialogCallback;

class ColumnSelectionCallback implements DialogCallback
{
   final ColumnDef[] columns;
   final ColumnSelection selection;

   ColumnSelectionCallback(ColumnSelection selection, ColumnDef[] columns)
   {
      this.selection = selection;
      this.columns = columns;
   }

   @Override
   public void onOK()
   {
      if (!selection.isApplicable())
         return;

      selection.applyColumns(columns);
   }

   @Override
   public void onCancel()
   {
   }
}
