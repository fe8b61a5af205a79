/*
 * Table column for a cross-order row's committed size, shown right-aligned. Edits go through a
 * right-aligned text field. setValue parses the text, shows an error dialog for non-numbers,
 * negatives and values above the row's requested size, and otherwise stores the number and
 * repaints the cell. Editing also requires that the row already has a liquidity provider, on top
 * of the base column's checks.
 */
package trader.order.cross;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import jclient.AppContext;

import ji18n.Language;

import jtable.basic.MiscCellEditor;
import jtable.basic.ColumnedTableModel;

import jutils.StringUtils;

import trader.common.document.DurationField;

public class CommittedSizeColumn extends LPEditableColumn
{
  private static final int preferredWidth = 30;

  public CommittedSizeColumn()
  {
    super();

    JTextField tf= DurationField.createField(9, false);
    tf.setHorizontalAlignment( JTextField.RIGHT);
    // Each column instance owns one editor, and getCellEditor returns it for every row.
    m_editor= new MiscCellEditor( tf);
  }

  /**
   * Get the text corresponding to the committed size for this row.
   * 
   * @param r The row to display the value in the table for.
   * 
   * @return The string value, the empty string when the committed size is
   * zero.
   */
  @Override
  protected String getDisplayText( CrossOrderRow r)
  {
    final String s= r.getCommittedSize()!=0 ? "" + r.getCommittedSize() : "";
    return s;
  }

  @Override
  public int getDefaultWidth()
  {
    return preferredWidth;
  }

  public String getHeaderText()
  {
    return Language.get("Committed_Size");
  }

  private final TableCellEditor m_editor;

  public TableCellEditor getCellEditor( ColumnedTableModel owner, Object primary)
  {
    return m_editor;
  }

  public void setValue( ColumnedTableModel owner, Object primary, Object value)
  {
    final CrossOrderRow jcor= (CrossOrderRow)primary;
    final String s= (String)value;
    if( !StringUtils.isNotEmpty( s))
    {
      // treat it as zero.
      jcor.setCommittedSize( 0);
    }
    else
    {
      int intValue;
      try
      {
        // For example, "12" parses to 12, while "1.5" or "abc" throws. The method then returns
        // before refreshCell, leaving the row unchanged.
        intValue= Integer.parseInt( s);
      }
      catch( NumberFormatException nfe)
      {
        StringUtils.showError( AppContext.getMainFrame(),
            Language.get("Committed_size_invalid"));
        return;
      }

      try
      {
        if (intValue < 0)
        {
          StringUtils.showError( AppContext.getMainFrame(),
              Language.get("Committed_size_invalid"));
          return;
        }

        // The committed size may not exceed the requested size, unless that one is unbounded.
        if( jcor.getRequestedSize() != Integer.MAX_VALUE && intValue > jcor.getRequestedSize())
        {
          StringUtils.showError( AppContext.getMainFrame(),
              Language.get("Committed_size_over_RFQ"));
          return ;
        }

        jcor.setCommittedSize( intValue);
      }
      catch (NumberFormatException nfe)
      {
        StringUtils.showError( AppContext.getMainFrame(),
                Language.get("Committed_size_invalid"));
        return;
      }
    }
    // Reached only when a value was stored, including zero for empty text. Every rejected input
    // returns earlier without repainting.
    refreshCell( owner, jcor);
  }

  @Override
  public boolean isEditable( ColumnedTableModel owner, Object cell)
  {
    if( !super.isEditable( owner, cell))
      return false;

    final CrossOrderRow jcor= (CrossOrderRow)cell;
    /*
     * The liquidity provider must be specified before the committed
     * size may be entered.
     */
    if( null!=jcor.getLiquidityProvider())
      return true;

    return false;
  }

  public void configureEditor( ColumnedTableModel owner, Object value, Component component, boolean isSelected)
  {
    // The editor starts from the display text, so a zero size opens as an empty field, which
    // setValue reads back as zero.
    final String s= getDisplayText( (CrossOrderRow)value);
    ((JTextField)component).setText( s);
    ((JTextField)component).setBorder( MiscCellEditor.CELL_BORDER);
  }

  @Override
  public void configureRenderer( ColumnedTableModel owner, Object value, Component component,
      boolean isSelected, boolean hasFocus)
  {
    super.configureRenderer( owner, value, component, isSelected, hasFocus);
      ((JLabel)component).setHorizontalAlignment( JTextField.RIGHT);
  }
}
