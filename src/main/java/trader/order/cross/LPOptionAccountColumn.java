/*
 * Column that shows and edits a row's origin through a combo box. setValue converts the chosen
 * text back into an origin with OptionTraderOrderKind.fromText and repaints the cell. Editing
 * requires an active row on top of the base checks.
 */
package trader.order.cross;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.table.TableCellEditor;

import jfix.OptionTraderOrderKind;

import ji18n.Language;

import jtable.basic.MiscCellEditor;
import jtable.basic.ColumnedTableModel;

import trader.common.ComboBoxHelper;

public class LPOptionAccountColumn extends LPEditableColumn
{
  /**
   * The combo and its editor are static, so every instance of this column shares one component.
   * The items come from ComboBoxHelper.defaultCharList.
   */
  private static final JComboBox optionAccountCombo= 
    new JComboBox( 
            ComboBoxHelper.defaultCharList()
                .toArray());

  private static final MiscCellEditor optionAccountEditor= 
    new MiscCellEditor( optionAccountCombo, false);

  public String getHeaderText()
  {
    return Language.get("Origin");
  }

  @Override
  protected String getDisplayText( CrossOrderRow r)
  {
    // Inactive or locked rows show blank. An active, unlocked row shows the text that
    // OptionTraderOrderKind.toText gives for its origin.
    return !r.isActive() ||
           r.isLocked() ? "" : OptionTraderOrderKind.toText( r.getOrigin());
  }

  public TableCellEditor getCellEditor( ColumnedTableModel owner, Object primary)
  {
    return optionAccountEditor;
  }


  public void setValue( ColumnedTableModel owner, Object primary, Object value)
  {
    final CrossOrderRow jcor= (CrossOrderRow)primary;

    final String s= (String)value;

    // Whatever fromText returns for the chosen text is stored as the origin, and then the cell is
    // repainted.
    jcor.setOrigin( OptionTraderOrderKind.fromText( s));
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

    // A locked row passes null to the combo instead of its origin text.
    final String s= jcor.isLocked() ? null : OptionTraderOrderKind.toText( jcor.getOrigin());
    ((JComboBox)component).setSelectedItem( s);

    ((JComboBox)component).setBorder( null);
  }
}
