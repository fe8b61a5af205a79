/*
 * When a table selection settles, moves the table's navigator to the row and column held by the
 * table's end-event listener, if one is set.
 */
package app.brabeto;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TableSelectionListener implements ListSelectionListener
{
   final FundamentalsKind table;
   TableSelectionListener( FundamentalsKind table) { this.table = table; }

   public void valueChanged( ListSelectionEvent lse)
   {
      int i = lse.getFirstIndex();
      // Events with a negative first index are ignored, as are events still adjusting, so the move
      // happens once per completed change.
      if (i < 0) return;

      if (!lse.getValueIsAdjusting())
      {
         EndEventListener ev = FundamentalsKind.getTable( table).getEndEventListener();
         if( ev != null)
            FundamentalsKind.getNavigator( table).moveTo( ev.getRow(), ev.getColumn() );
      }
   }
}
