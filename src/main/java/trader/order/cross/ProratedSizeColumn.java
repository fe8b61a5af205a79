/*
 * Read-only, sortable column that shows a row's prorated size. It borrows LPEditableColumn's row
 * background and highlight colour so it looks like the editable columns. The text is blank while
 * the committed size is 0; otherwise it is the prorated size, so committed 50 with prorated 30
 * shows "30".
 */
package trader.order.cross;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.Border;

import ji18n.Language;

import jtable.basic.NonEditableColumn;
import jtable.basic.Sortable;
import jtable.basic.ColumnedTableModel;
import jtable.jtsrow.SortKey;

import obtator.jutils.ColorUtils;

public class ProratedSizeColumn extends NonEditableColumn implements Sortable 
{
  private static final int defaultWidth= 30;

  /**
   * The border colour is the highlight colour passed through ColorUtils.scale with 0.50. It is
   * built once and shared by all instances.
   */
  private static final Border border= 
    BorderFactory.createLineBorder( ColorUtils.scale( LPEditableColumn.highlightColor, 0.50f), 1);

  public String getHeaderText()
  {
    return Language.get("Prorated_Size");
  }

  @Override
  public int getDefaultWidth()
  {
    return defaultWidth;
  }

  private String proratedText( Object primary)
  {
    final CrossOrderRow row= (CrossOrderRow)primary;

    final String s;
    if( row.getCommittedSize() != 0)
      s= ""+row.getProratedSize();
    else
      s= "";

    return s;
  }

  public boolean isSortable( SortKey column){ return true; }

  public final void configureRenderer(ColumnedTableModel owner, Object primary, 
      Component component, boolean isSelected, boolean hasFocus)
  {
    final JLabel jl= (JLabel)component;
    final CrossOrderRow row= (CrossOrderRow)primary;

    jl.setBackground( LPEditableColumn.getRowBackground( primary));
    jl.setText( proratedText( primary));

    jl.setHorizontalAlignment( JLabel.RIGHT);

    // Only the total row gets this one-pixel border and the text-field foreground. Other rows keep
    // whatever border and foreground the component already had.
    if( row.isTotal())
    {
      jl.setBorder( border);
      jl.setForeground( UIManager.getColor( "TextField.foreground"));
    }
  }
}
