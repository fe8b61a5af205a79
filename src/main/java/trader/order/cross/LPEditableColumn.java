package trader.order.cross;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import jtable.basic.ShowableColumn;
import jtable.basic.Sortable;
import jtable.basic.TextRenderer;
import jtable.basic.ColumnedTableModel;
import jtable.jtsrow.SortKey;

import veldaren.plaf.DefaultColorsFactory;

/**
 * Provides additional behavior for columns displaying committed orders,
 * and thus be selectable in an editable fashion.
 */
public abstract class LPEditableColumn extends ShowableColumn implements Sortable
{
  /**
   * Default color to use for highlighted rows/cells.
   */
  public static Color highlightColor= DefaultColorsFactory.getInstance().getHighlightColor();

  /**
   * The desired number of pixels for the display of the table cell.
   */
  protected static final int defaultWidth= 60;

  /**
   * Always true and final, so no subclass can make these columns optional.
   */
  public final boolean isRequired(){ return true; }

  /**
   * Sortable by default.
   */
  public boolean isSortable( SortKey column){ return true; }

  /**
   * Get the display text corresponding to the current committed state of the row
   * provided.
   * 
   * @param c The row to be displayed.
   * 
   * @return The text suitable to be contained in the cell.
   */
  protected abstract String getDisplayText( CrossOrderRow c);

  /**
   * Fire an update for the cell of the given row in this column.
   * 
   * @param owner The table model, to access the actual table object.
   * @param orderRow The row that is to be updated.
   */
  protected void refreshCell( ColumnedTableModel owner, Object orderRow) 
  {
    /*
     * Returns -1 if the object is not found.
     */
    final int row= owner.getRows().indexOf( orderRow);
    // Uses the column's position in the model's column list; -1 when the column is absent.
    final int col= owner.getColumns().indexOf( this);
    // Skips the refresh when the row is not in the model, since indexOf returns -1.
    if( row<0 || row>=owner.getRows().size())
      return;
    // The column check allows col equal to getColumnCount(); only negative values are filtered
    // reliably here.
    if( col<0 || col>owner.getColumnCount())
      return;
    owner.fireTableCellUpdated( row, col);
  }

  /**
   * By default, all columns have a default width.
   * 
   * @return The number of pixels.
   */
  public int getDefaultWidth(){ return defaultWidth; }

  public final String getHeaderTip( ColumnedTableModel otds)
  {return null;}

  public final String getCellTip(ColumnedTableModel otds, Object cell, MouseEvent me)
  {return null;}

  /**
   * Editable only while the table model allows editing, and only for rows
   * which are neither the total row nor locked.
   * 
   * @param m The table model.
   * @param cell The row to verify.
   * 
   * @return True if the cell may be edited.
   */
  public boolean isEditable( ColumnedTableModel m, Object cell)
  {
    // Every model passed here must be a CrossTableModel, otherwise the cast throws.
    if( !( (CrossTableModel)m).isEditingEnabled())
      return false;

    final CrossOrderRow row= (CrossOrderRow)cell;
    if( row.isTotal())
      return false;

    if( row.isLocked())
      return false;

    return true;
  }

  /**
   * Update the contents of the table cell.
   * 
   * @param owner The table model.
   * @param primary The row to be rendered.
   * @param component The
   * component to render.
   */
  public void configureRenderer(ColumnedTableModel owner, Object primary, Component component, 
      boolean isSelected, boolean hasFocus)
  {
    ((JLabel)component).setBackground( getRowBackground( primary));

    ((JLabel)component).setText( getDisplayText( (CrossOrderRow)primary));
    // The total row keeps the text-field foreground color; other rows keep whatever the component
    // already had.
    if( ((CrossOrderRow)primary).isTotal())
      ((JLabel)component).setForeground( UIManager.getColor( "TextField.foreground"));
  }

  public TableCellRenderer getRenderer(ColumnedTableModel owner)
  {
    return TextRenderer.DEFAULT;
  }

  /**
   * Return the background for the given row.
   * 
   * @param primary The row to be rendered.
   *
   * @return The color to be used by the panel displaying the actual cells.
   */
  public static Color getRowBackground( Object primary)
  {
    // The total row is checked first, so a total row that is also locked still gets the highlight
    // color.
    final CrossOrderRow row= (CrossOrderRow)primary;
    final Color color;
    if( row.isTotal())
      color= highlightColor;
    else if( row.isLocked())
      color= UIManager.getColor("Panel.background");
    else
      color= Color.WHITE;
    return color;
  }
}
