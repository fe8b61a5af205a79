package feature.spread.chain;

import javax.swing.JTable;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.AbstractTableModel;

import feature.spread.gui.SpreadPanel;

/**
 * A one-column table of the descriptions a list holds, one row each; it follows the list.
 */
public class DescriptionTable extends JTable
{
   private final SpreadPanel panel;

   /**
    * Private so that every table is made through create, which also applies the panel's font.
    */
   private DescriptionTable( SpreadPanel panel, final ListModel descriptions )
   {
      super( new DescriptionModel( descriptions ) );
      this.panel = panel;
      // With no header, the single column shows no title.
      setTableHeader( null );
   }

   public SpreadPanel getPanel()
   {
      return panel;
   }

   /** The table of the spread panel's descriptions, in the panel's font when it has one. */
   public static DescriptionTable create( SpreadPanel panel, ListModel descriptions )
   {
      DescriptionTable table = new DescriptionTable( panel, descriptions );
      // Without a panel or a panel font, the table keeps its default font.
      if( panel != null && panel.getFont() != null )
         table.setFont( panel.getFont() );
      return table;
   }

   private static final class DescriptionModel extends AbstractTableModel implements ListDataListener
   {
      private final ListModel descriptions;

      DescriptionModel( ListModel descriptions )
      {
         this.descriptions = descriptions;
         // Registered at construction, so the table follows every change to the list from then on.
         descriptions.addListDataListener( this );
      }

      public int getRowCount()
      {
         return descriptions.getSize();
      }

      public int getColumnCount()
      {
         return 1;
      }

      public Object getValueAt( int row, int column )
      {
         // Rows map one to one onto list positions. The column index is not used.
         return descriptions.getElementAt( row );
      }

      public void intervalAdded( ListDataEvent e )
      {
         // Any change, whatever its interval, redraws all rows.
         fireTableDataChanged();
      }

      public void intervalRemoved( ListDataEvent e )
      {
         fireTableDataChanged();
      }

      public void contentsChanged( ListDataEvent e )
      {
         fireTableDataChanged();
      }
   }
}
