package trader.order.cross;

import java.awt.Component;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.table.TableCellEditor;

import ji18n.Language;

import jtable.basic.MiscCellEditor;
import jtable.basic.ColumnedTableModel;

import trader.order.cross.xml.LiquidityProvider;
import trader.order.cross.xml.OrderLiquidityProvider;

/**
 * The liquidity provider can be chosen once per row; afterwards the cell becomes read-only.
 */
public class LiquidityProviderColumn extends LPEditableColumn
{
  private static final int preferredWidth= 80;

  public String getHeaderText()
  {
    return Language.get("Liquidity_Provider");
  }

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
    // The total row shows the localized "Total" label instead of a provider name.
    final String s= r.isTotal() ? 
          Language.get("Total") : r.getProviderName();
    return s;
  }

  @Override
  public int getDefaultWidth()
  {
    return preferredWidth;
  }

  private static final JComboBox liquidityProviderCombo= new JComboBox();

  private static final MiscCellEditor liquidityProviderEditor= new MiscCellEditor( liquidityProviderCombo, false);

  public TableCellEditor getCellEditor( ColumnedTableModel owner, Object primary)
  {
    return liquidityProviderEditor;
  }

  /**
   * The liquidity provider may only be chosen while the row has none.
   * 
   * @param cc The table model.
   * @param cell The row to verify.
   * 
   * @return True if the row has no liquidity provider yet.
   */
  @Override
  public boolean isEditable( ColumnedTableModel cc, Object cell)
  {
    if( !super.isEditable( cc, cell))
      return false;

    final CrossOrderRow row= (CrossOrderRow)cell;
    // Once a provider is set, this column is locked and the committed-size column becomes
    // editable.
    if( row.getLiquidityProvider() != null)
      return false;
    else
      return true;
  }

  /**
   * Fill the editor with the liquidity providers that are not yet used
   * in the table.
   * 
   * @param owner The table model.
   * @param primary The row to be rendered with the current settings.
   * @param component The
   * component to render.
   */
  public void configureEditor(ColumnedTableModel owner, Object primary, Component component, 
      boolean isSelected) 
  {
    /*
     * Restrict the contents of the comp to 
     * only the permitted values.
     */
    final JComboBox jcb= (JComboBox)component;

    // Providers already assigned in the table are left out, so each provider appears on at most
    // one row.
    final Set crs= ( (CrossTableModel)owner).getAssignedProviderNames();

    jcb.removeAllItems();

    // The match uses the provider name, so two providers with the same name exclude each other.
    final LiquidityProvider[] lps= CrossContext.getInstance().getLiquidityProviders();
    for( int i=0; i<lps.length; ++i)
    {
      if( crs.contains( lps[i]
                    .getName()))
        continue;

      jcb.addItem( lps[ i]);
    }

    ((JComboBox)component).setBorder( null);
  }

  /**
   * Set the liquidity provider chosen in the cell on the row.
   * 
   * @param owner The table model.
   * @param primary The row to be changed with the current settings.
   * @param value The modified value of the displayed cell.
   */
  public void setValue( ColumnedTableModel owner, Object primary, Object value)
  {

    // A null value, for example from an empty combo, leaves the row unchanged.
    if( null==value)
      return;
    else
    {
      final CrossOrderRow jcor= (CrossOrderRow)primary;

      final LiquidityProvider crn= (LiquidityProvider)value;

      // The chosen provider is wrapped in a new object for each row rather than being shared.
      jcor.setLiquidityProvider( new OrderLiquidityProvider( crn));

      refreshCell( owner, jcor);
    }
  }
}
