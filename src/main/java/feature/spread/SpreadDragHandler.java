package feature.spread;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

import obtator.trader.common.ConditionComponent;

/**
 * Drag support of a spread tab: a registered table can be dragged out as the text of its
 * selected rows; destroying the registration takes the handler off the table again.
 */
public class SpreadDragHandler extends TransferHandler
{
   private final SpreadTab tab;

   SpreadDragHandler( SpreadTab tab )
   {
      this.tab = tab;
   }

   public SpreadTab getTab()
   {
      return tab;
   }

   public ConditionComponent register( final JTable table )
   {
      // Kept so the returned component can put the table's earlier handler back.
      final TransferHandler previous = table.getTransferHandler();
      table.setTransferHandler( this );
      table.setDragEnabled( true );
      // Undoes both changes. After two registrations, undoing the second puts this handler back,
      // not the first one.
      return () -> {
         table.setDragEnabled( false );
         table.setTransferHandler( previous );
      };
   }

   @Override
   public int getSourceActions( JComponent c )
   {
      // Only tables can be dragged from, and only as a copy; the rows stay where they are.
      return c instanceof JTable ? COPY : NONE;
   }

   @Override
   protected Transferable createTransferable( JComponent c )
   {
      // Anything but a table yields no data, so no drag starts.
      if( !( c instanceof JTable ) )
         return null;
      final JTable table = (JTable) c;
      final StringBuilder text = new StringBuilder();
      // Rows in selection order, cells in view column order. Example: two selected rows of three
      // columns give "a\tb\tc\n" then "d\te\tf\n".
      for( int row : table.getSelectedRows() )
      {
         for( int col = 0; col < table.getColumnCount(); col++ )
         {
            if( col > 0 )
               text.append( '\t' );
            final Object value = table.getValueAt( row, col );
            // A null cell becomes empty text, so every line keeps the same number of tabs.
            text.append( value != null ? value : "" );
         }
         text.append( '\n' );
      }
      return new StringSelection( text.toString() );
   }
}
