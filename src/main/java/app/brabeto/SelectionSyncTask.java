/*
 * Restores the selection holder's saved selection when it has any items; otherwise it selects the
 * first table row.
 */
package app.brabeto;

class SelectionSyncTask implements Runnable
{
   final FundamentalsKind table;
   SelectionSyncTask( FundamentalsKind table) { this.table = table; }

   public void run()
   {

      pelbetec.selection.Selection sel = FundamentalsKind.getSelectionHolder( table).getSelection();
      if (sel != null)
      {
         pelbetec.selection.SelectedItems items = sel.getSelectedItems();
         if( items.getItems().length > 0)
         {
            FundamentalsKind.getSelectionHolder( table).selectItems( items);
            return;
         }
      }
      // The fallback also applies when no selection exists or it is empty, and it selects row 0
      // alone.
      FundamentalsKind.getTable( table).getSelectionModel().setSelectionInterval( 0, 0);
   }
}
