package trader.order.cross;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.table.TableCellEditor;

import ji18n.Language;

import jtable.basic.MiscCellEditor;
import jtable.basic.ColumnedTableModel;

import jutils.StringUtils;

import trader.order.cross.xml.LiquidityProvider;

public class LPSettlingFirmColumn extends LPEditableColumn
{
  /**
   * The combo starts empty; it is refilled on every edit in configureEditor.
   */
  private static final JComboBox firmCombo= new JComboBox();

  private static final TableCellEditor firmEditor= new MiscCellEditor( firmCombo, false);
  /**
   * Get the display text corresponding to the current committed state of the row
   * provided.
   * 
   * @param r The row to be displayed.
   * 
   * @return The text suitable to be contained in the cell.
   */
  @Override
  protected String getDisplayText( CrossOrderRow r)
  {
    // Inactive rows and empty clearing firms both show as an empty cell.
    return !r.isActive() ? "" : 
      StringUtils.isNotEmpty( r.getClearingFirm()) ? r.getClearingFirm() : "";
  }

  public String getHeaderText()
  {
    return Language.get("Clearing_Account");
  }

  public TableCellEditor getCellEditor( ColumnedTableModel owner, Object primary)
  {
    return firmEditor;
  }

  public void setValue( ColumnedTableModel owner, Object primary, Object value)
  {
    final CrossOrderRow jcor= (CrossOrderRow)primary;

    final String s= (String)value;

    jcor.setClearingFirm( s);
    refreshCell( owner, jcor);
  }

  @Override
  public boolean isEditable( ColumnedTableModel otds, Object cell)
  {
    if( !super.isEditable( otds, cell))
      return false;

    final CrossOrderRow row= (CrossOrderRow)cell;
    if( row.isActive())
      return true;
    else
      return false;
  }
  
  /**
   * Render the row itself with the give component upon
   * request as needed.
   * 
   * @param owner The table model.
   * @param primary The row to be rendered with the current settings.
   * @param component The
   * component to render.
   */
  public void configureEditor(ColumnedTableModel owner, Object primary, Component component, 
      boolean isSelected)
  {
    final CrossOrderRow jcor= (CrossOrderRow)primary;

    /*
     * Restrict the contents of the combo to the clearing firms of the
     * liquidity provider, or to the current value when there are none.
     */
    final JComboBox jcb= (JComboBox)component;
    final String selected= getDisplayText( jcor);

    final LiquidityProvider lp= jcor.getLiquidityProvider();

    // Clearing the items first prevents choices from another row's provider carrying over.
    jcb.removeAllItems();

    // With no provider or no firm list, the current value is the only choice, so it stays
    // selectable.
    if( null!=lp && null!=lp.getClearingFirms())
    {
      for( int i=0; i<lp.getClearingFirms().size(); ++i)
        jcb.addItem( lp.getClearingFirms().getItem( i));
    }
    else
      jcb.addItem( selected);
    // When the current value is not among the provider's firms, it is added so that it stays
    // selected.
    jcb.setSelectedItem( selected);
    if( !selected.equals( jcb.getSelectedItem()))
    {
      jcb.addItem( selected);
      jcb.setSelectedItem( selected);
    }
    
    ((JComboBox)component).setBorder( null);
  }
}
