package trader.order.cross;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.table.TableCellEditor;

import jfix.FixOpenClose;

import ji18n.Language;

import jtable.basic.MiscCellEditor;
import jtable.basic.ColumnedTableModel;

public class LPOpenCloseColumn extends LPEditableColumn
{
  /**
   * The combo and editor are static, so all instances of this column share one editor.
   */
  private static final JComboBox openCloseCombo= new JComboBox( FixOpenClose.VALUES);

  private static final MiscCellEditor openCloseEditor= new MiscCellEditor( openCloseCombo, false);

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
    // Inactive rows show an empty cell; the leading space in front of the name is part of the
    // displayed text.
    if( r.isActive())
      return " " + (r.isOpen() ? FixOpenClose.OPEN.getDisplayName(): FixOpenClose.CLOSE.getDisplayName());
    else
      return "";
  }

  public String getHeaderText()
  {
    return Language.get("Open_Close");
  }

  public TableCellEditor getCellEditor( ColumnedTableModel owner, Object primary)
  {
    return openCloseEditor;
  }

  public void setValue( ColumnedTableModel owner, Object primary, Object value)
  {
    final CrossOrderRow jcor= (CrossOrderRow)primary;

    // Any value other than OPEN, including null, is stored as close.
    final boolean boolValue= (value== FixOpenClose.OPEN);

    jcor.setOpen( boolValue);
    refreshCell( owner, jcor);
  }

  @Override
  public boolean isEditable( ColumnedTableModel otds, Object cell)
  {
    if( !super.isEditable( otds, cell))
      return false;

    final CrossOrderRow row= (CrossOrderRow)cell;
    // Open/close may be edited only on active rows, in addition to the base-class checks.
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
    ((JComboBox)component).setSelectedItem( 
        jcor.isOpen() ? FixOpenClose.OPEN : FixOpenClose.CLOSE);

    ((JComboBox)component).setBorder( null);
  }
}
