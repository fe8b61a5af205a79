/*
 * Column that shows and edits a row's account. Its editor wraps one OatsFlags component, built
 * from the session's account list on the first construction and kept in a static field with the
 * editor, so later instances reuse both. setValue stores the chosen text as the account, refreshes
 * that component, then repaints the cell. Inactive rows show blank and cannot be edited.
 */
package trader.order.cross;

import feature.oats.dialog.OatsFlags;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.table.TableCellEditor;

import jclient.AppContext;

import ji18n.Language;

import jtable.basic.MiscCellEditor;
import jtable.basic.ColumnedTableModel;

import jutils.StringUtils;

import trader.common.document.DurationField;

public class LPSettlingAccountColumn extends LPEditableColumn
{
  private static OatsFlags oats;

  private static TableCellEditor tse;

  public LPSettlingAccountColumn()
  {
    super();

    // Lazy static setup: only the first constructor call builds the component, from the accounts
    // available at that moment.
    if( null==oats)
    {
      oats= new OatsFlags(
              AppContext.getInstance()
                .getSession()
                  .getAccountData() .getAccounts());
      // The component takes its document from DurationField's default field.
      oats.setDocument( DurationField.getDefaultField().getDocument());
    }
    
    if( null==tse)
      tse= new MiscCellEditor( oats, true);
  }

  public String getHeaderText()
  {
    return Language.get("Account");
  }

  @Override
  protected String getDisplayText( CrossOrderRow r)
  {
    // Both an inactive row and an empty account show as blank.
    return !r.isActive() ? "" : 
            StringUtils.isNotEmpty( r.getAccount()) ? r.getAccount() : "";
  }

  public TableCellEditor getCellEditor( ColumnedTableModel owner, Object primary)
  {
    return tse;
  }


  public void setValue( ColumnedTableModel owner, Object primary, Object value)
  {
    final CrossOrderRow jcor= (CrossOrderRow)primary;

    final String s= (String)value;

    jcor.setAccount( s);
    // The refresh acts on the shared static component, so every instance of this column sees it.
    oats.refresh();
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
    // The editor starts from the display text, so an inactive row's combo is given the empty
    // string.
    final CrossOrderRow jcor= (CrossOrderRow)primary;
    ((JComboBox)component).setSelectedItem( getDisplayText( jcor));

    ((JComboBox)component).setBorder( null);
  }
}
