package feature.spread.chain;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import jclient.Contract2;
import jclient.ContractRow;
import jclient.UpdateFlags;

import trader.common.ContractList;
import trader.common.PinkBackground;

import feature.spread.SpreadTab;
import feature.spread.gui.SpreadPanel;

/**
 * The lower pane of a spread tab: the chain of contracts the spread's legs are picked from.
 */
public class ChainPanel extends javax.swing.JPanel
{
   private final SpreadPanel panel;
   private final SpreadTab tab;
   /**
    * Rows of the model index straight into this list, in order.
    */
   private final ContractList contracts = new ContractList();
   private final ChainModel model = new ChainModel();
   private final JTable table = new JTable( model );
   /**
    * Passed to PinkBackground.apply and replaced by its result on each call, so it carries over
    * between calls.
    */
   private Color plainBackground;
   /**
    * Starts expanded. applySettings shows or hides the table to match.
    */
   private boolean expanded = true;

   public ChainPanel( SpreadPanel panel, SpreadTab tab )
   {
      super( new BorderLayout() );
      this.panel = panel;
      this.tab = tab;
      add( new JScrollPane( table ), BorderLayout.CENTER );
   }

   public SpreadTab getTab()
   {
      return tab;
   }

   public SpreadPanel getPanel()
   {
      return panel;
   }

   public void setContracts( ContractList list )
   {
      contracts.clear();
      // A null list just empties the chain.
      if( list != null )
         contracts.addAll( list );
      model.fireTableDataChanged();
   }

   public void applySettings()
   {
      // Collapsing hides only the table. The scroll pane and the panel stay.
      table.setVisible( expanded );
   }

   public void scrapeSettings()
   {
   }

   public void applyFont( Font f )
   {
      table.setFont( f );
      // Row height follows the font's line height plus 2 pixels, so a font 15 pixels high gives
      // rows of 17. A null font leaves the height unchanged.
      if( f != null )
         table.setRowHeight( table.getFontMetrics( f ).getHeight() + 2 );
   }

   public void setPink( boolean pink )
   {
      plainBackground = PinkBackground.apply( table, pink, plainBackground );
   }

   /** Adds the contracts of the selected rows. */
   public void collect( ContractList out )
   {
      // Selected rows are view indices. Converting them keeps the right contracts when the table
      // is sorted or filtered.
      for( int row : table.getSelectedRows() )
         out.add( contracts.get( table.convertRowIndexToModel( row ) ) );
   }

   /** Selects the row of the given row's contract; false when the chain does not hold it. */
   public boolean select( ContractRow row )
   {
      if( row == null || row.getContract() == null )
         return false;
      final int i = contracts.indexOf( row.getContract() );
      if( i < 0 )
         return false;
      // Selection works on view rows, so the chain index is converted first.
      final int viewRow = table.convertRowIndexToView( i );
      // Replaces any earlier selection with this single row.
      table.getSelectionModel().setSelectionInterval( viewRow, viewRow );
      return true;
   }

   public void collectFlags( UpdateFlags flags )
   {
      flags.setState( expanded ? UpdateFlags.EXPANDED : UpdateFlags.COLLAPSED );
   }

   public void setExpanded( boolean expanded )
   {
      this.expanded = expanded;
      applySettings();
   }

   public void destroy()
   {
      // Tells the table as well, so it stops showing the removed rows.
      contracts.clear();
      model.fireTableDataChanged();
   }

   private class ChainModel extends AbstractTableModel
   {
      public int getRowCount()
      {
         return contracts.size();
      }

      public int getColumnCount()
      {
         return 1;
      }

      @Override
      public String getColumnName( int column )
      {
         return "Contract";
      }

      public Object getValueAt( int row, int column )
      {
         final Contract2 c = contracts.get( row );
         // A null entry shows as an empty cell.
         return c != null ? c.getSymbol() : "";
      }
   }
}
