/*
 * Extends the basic table UI so that, after normal painting, a highlight is drawn over selected
 * rows and a FocusPainter marks the focused cell. Installing the UI swaps in a RendererPane,
 * records the table in TableRegistry once, and attaches column-model, selection, property and
 * focus listeners. Selected rows are merged into runs of consecutive indices, and each run is
 * outlined and tinted from a lazily built palette. Option chain tables instead get per-row spans
 * for their left and right halves.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

import jtable.basic.TableFlags;
import jtable.basic.TableRegistry;
import jtable.inline.InlineEditor;
import trader.common.ui.JtsEditableTable;
import trader.option.data.OptionTableModel;
import trader.option.gui.OptionChainTable;

public class JtsTableUI extends BasicTableUI
{
  public static final String DONT_FADE_CELL_SELECTION_KEY = "JtsTableUI.dontFadeCellSelection";
  private static final String SELECTION_MODEL_PROPERTY = "selectionModel";
  private static final String COLUMN_MODEL_PROPERTY = "columnModel";
  public static final Color HIGHLIGHT_COLOR = new Color(102, 153, 204);


  private static final int[] FADE_ALPHAS = { 90, 70, 50, 40, 25, 5 };

  private static final int MIN_FADE_STEPS = 1;
  /**
   * Palette shared by every instance; getFadeColors builds it on first use and never replaces it.
   */
  private static Color[] fadeColors;
  private final FocusPainter focusPainter = new FocusPainter(this);
  private final CellFadeThread dragHandler = new CellFadeThread(this);
  private final TableFocusListener focusListener = new TableFocusListener(this);

  private final ListSelectionHandler selectionListener = new ListSelectionHandler(this);
  private final ColumnSelectionListener columnModelListener = new ColumnSelectionListener(this);
  private final TableSelectionListener propertyListener = new TableSelectionListener(this);

  protected FocusPainter getFocusPainter() { return focusPainter; }

  /**
   * Example: baseSteps = min(1, 6) = 1, so the loop adds nothing and the palette is {GRAY,
   * HIGHLIGHT_COLOR at alpha 5}. paintFade outlines with every entry but the last and fills with
   * the last.
   */
  private Color[] getFadeColors() {
    if ((ToolFrame.mode == 0) && 
      (fadeColors == null)) {
      Color baseColor = HIGHLIGHT_COLOR;
      ArrayList<Color> colors = new ArrayList<>();
      colors.add(Color.GRAY);
      int baseSteps = Math.min(1, FADE_ALPHAS.length);

      for (int i = 0; i < baseSteps - 1; i++) {
        if (ToolFrame.mode != 0) break;
        colors.add(new Color(baseColor.getRed(), baseColor.getGreen(), baseColor.getBlue(), FADE_ALPHAS[i]));
      }


      if ((ToolFrame.mode == 0) && (baseSteps > 0)) {
        colors.add(new Color(baseColor.getRed(), baseColor.getGreen(), baseColor.getBlue(), FADE_ALPHAS[(FADE_ALPHAS.length - 1)]));
      }

      fadeColors = ((Color[])colors.toArray(new Color[colors.size()]));

    }

    return fadeColors;
  }

  public static ComponentUI createUI(JComponent c) {
    return new JtsTableUI();
  }

  public void installUI(JComponent c) {
    super.installUI(c);
    // The default pane is removed before the RendererPane is added, so the table holds a single
    // renderer pane.
    table.remove(rendererPane);
    rendererPane = new RendererPane(this, null);
    table.add(rendererPane);

    if (ToolFrame.mode == 0)
    {
      if (!(c instanceof JTable)) {
        return;
      }
      JTable t = (JTable)c;
      // A table already in the registry is not added a second time when the UI is installed again.
      if (TableRegistry.containsTable(t)) {
        return;
      }

      TableRegistry.addTable(t);
    }
    else if (!(c instanceof JTable)) {
      TableRegistry.addTable((JTable)c);
    }
  }

  protected void installListeners() {
    super.installListeners();
    table.getColumnModel().addColumnModelListener(columnModelListener);
    table.getSelectionModel().addListSelectionListener(selectionListener);
    // The model listeners above are bound to the model objects present now, while the property
    // listener is told when the table is given a new column or selection model.
    table.addPropertyChangeListener("columnModel", propertyListener);
    table.addPropertyChangeListener("selectionModel", propertyListener);
    table.addFocusListener(focusListener);
  }

  protected void uninstallListeners() {
    super.uninstallListeners();
    table.getColumnModel().removeColumnModelListener(columnModelListener);
    table.getSelectionModel().removeListSelectionListener(selectionListener);
    table.removePropertyChangeListener(propertyListener);
    table.removeFocusListener(focusListener);
  }

  public void paint(Graphics g, JComponent c) {
    super.paint(g, c);
    if (ToolFrame.mode == 0) {
      // In mode 0 the overlay is painted only when the table carries this client property with any
      // non-null value.
      if (table.getClientProperty("JtsTableUI.shouldRenderSelection") == null) {
        return;
      }
    }
    paintSelection((Graphics2D)g);
  }

  private void paintSelection(Graphics2D g2)
  {
    int[] rows = null;
    boolean customRows = table instanceof OptionChainTable;

    if (ToolFrame.mode == 0) {
      // Example: with 9 non-greek columns splitPoint is 4, so left-selected rows span columns 0 to
      // 4 and right-selected rows span 4 to 8.
      if (customRows) {
        OptionChainTable optionChainTable = (OptionChainTable)table;
        int columnCount = optionChainTable.getNonGreekColumnCount();
        int splitPoint = columnCount / 2;

        OptionTableModel twinModel = optionChainTable.twinModel();

        Iterator it = twinModel.getLeftSelectedRows().iterator();
        while (it.hasNext()) {
          paintCellSpan(g2, ((Integer)it.next()).intValue(), 0, splitPoint);
        }

        it = twinModel.getRightSelectedRows().iterator();
        while (it.hasNext()) {
          paintCellSpan(g2, ((Integer)it.next()).intValue(), splitPoint, columnCount - 1);
        }

        paintFocus(g2);
        return;
      }
      customRows = table instanceof SelectedRowsProvider;
    }
    if (customRows) {
      rows = ((SelectedRowsProvider)table).getSelectedRowsForPaint();
    }
    else {
      rows = table.getSelectedRows();
    }

    if (ToolFrame.mode == 0) {
      // An empty selection, or a single row at or past getRowCount, returns before paintFocus, so
      // no focus mark is drawn either.
      if (rows.length == 0) {
        return;
      }

      if ((rows.length == 1) && (rows[0] >= table.getRowCount())) {
        return;
      }
    }
    else if (rows.length >= 1) {
      return;
    }

    Component permanentFocusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();

    // When focus is elsewhere, the nearest InlineEditor ancestor is looked up. Only if one exists
    // is the nearest JTable ancestor compared with this table.
    if (permanentFocusOwner != table) {
      Container parent = SwingUtilities.getAncestorOfClass(InlineEditor.class, permanentFocusOwner);

      if ((ToolFrame.mode == 0) && 
        (parent != null)) {
        parent = SwingUtilities.getAncestorOfClass(JTable.class, permanentFocusOwner);
      }

      // focus is inside an inline editor of this table
      if (parent == table) {
        return;
      }
    }


    // Example rows {2,3,4,7,8}: the gap from 4 to 7 paints rows 2-4 and restarts at index 3. The
    // loop then stops at i = 4, and the call after it paints rows 7-8.
    int spanStart = 0;
    int i = 0;
    while (i + 1 < rows.length) {
      if (ToolFrame.mode != 0) return;
      int increment = rows[(i + 1)] - rows[i];
      if (increment == 1) {
        i++;
        continue;
      }
      paintRowSpan(g2, rows, spanStart, i);
      spanStart = i + 1;
      i = spanStart;
    }

    paintRowSpan(g2, rows, spanStart, i);
    paintFocus(g2);
  }

  private void paintRowSpan(Graphics2D g2, int[] rows, int start, int end)
  {
    // Example: a start cell of (0,32,80,16) and an end cell of (320,64,80,16) give width
    // 320+80-0-2 = 398 and height 64+16-32-1 = 47.
    Rectangle paintBounds = table.getCellRect(rows[start], 0, true);
    Rectangle endRect = table.getCellRect(rows[end], table.getColumnCount() - 1, true);

    Rectangle bounds = new Rectangle(paintBounds.x, paintBounds.y, endRect.x + endRect.width - paintBounds.x - 2, endRect.y + endRect.height - paintBounds.y - 1);

    if (ToolFrame.mode == 0) {
      excludeIntercellSpacing(bounds);
      // Spans that miss the current clip are not painted.
      if (!g2.getClip().intersects(bounds)) {
        return;
      }
    }

    paintFade(g2, bounds);
  }

  private void paintCellSpan(Graphics2D g2, int row, int startCol, int endCol)
  {
    // Same rectangle arithmetic as paintRowSpan, limited to one row between startCol and endCol.
    Rectangle paintBounds = table.getCellRect(row, startCol, true);
    Rectangle endRect = table.getCellRect(row, endCol, true);

    Rectangle bounds = new Rectangle(paintBounds.x, paintBounds.y, endRect.x + endRect.width - paintBounds.x - 2, endRect.y + endRect.height - paintBounds.y - 1);

    if (ToolFrame.mode == 0) {
      excludeIntercellSpacing(bounds);
      if (!g2.getClip().intersects(bounds)) {
        return;
      }
    }

    paintFade(g2, bounds);
  }

  private void paintFocus(Graphics2D g2) {
    Point focus = getFocusCell();
    Rectangle bounds = getFocusBounds();

    // getFocusBounds looks up the focus cell again, so the two are null together when no cell
    // qualifies.
    if ((focus != null) && (bounds != null))
    {

      if (ToolFrame.mode == 0) {
        if ((table instanceof JtsEditableTable)) {
          bounds = ((JtsEditableTable)table).correctFocusBounds(bounds);
          focus = ((JtsEditableTable)table).correctFocusPoint(focus);
        }
      }

      focusPainter.paintFocus(g2, focus, bounds);
    }
  }

  private void paintFade(Graphics2D g2, Rectangle bounds) {
    Color[] colors = getFadeColors();

    // Each earlier colour outlines the span one pixel further in, and the last colour fills what
    // remains. Example with two colours and bounds (10,20,100,47): a grey outline at
    // (10,20,100,47), then a fill at (11,21,97,44).
    for (int i = 0; i < colors.length - 1; i++) {
      g2.setColor(colors[i]);
      g2.drawRect(bounds.x + i, bounds.y + i, bounds.width - 2 * i, bounds.height - 2 * i);
      if (ToolFrame.mode != 0) return;
    }


    if ((ToolFrame.mode == 0) && (colors.length <= 1)) {
      return;
    }

    int last = colors.length - 1;
    g2.setColor(colors[last]);
    g2.fillRect(bounds.x + last, bounds.y + last, bounds.width - 2 * last - 1, bounds.height - 2 * last - 1);
  }

  private void excludeIntercellSpacing(Rectangle bounds)
  {
    // The flag first holds whether horizontal lines show, which trims the height, and then in mode
    // 0 whether vertical lines show, which trims the width.
    boolean isGridHorizontal = table.getShowHorizontalLines();

    if (ToolFrame.mode == 0) {
      if (isGridHorizontal) {
        bounds.height -= table.getIntercellSpacing().height;
      }

      isGridHorizontal = table.getShowVerticalLines();
    }

    if (isGridHorizontal)
      bounds.width -= table.getIntercellSpacing().width;
  }

  protected Point getFocusCell()
  {
    Component focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();

    // In mode 0 a table without focus still reports a cell when the focus owner is one of its
    // descendants.
    boolean hasFocus = table.hasFocus();
    int row = hasFocus ? 1 : 0;
    if (ToolFrame.mode == 0) {
      if (!hasFocus) {
        if (focusOwner == null)
          return null;
        if (!SwingUtilities.isDescendingFrom(focusOwner, table))
          return null;
      }
      row = table.getSelectionModel().getLeadSelectionIndex();
    }
    int col = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();

    if ((ToolFrame.mode == 0) && (row == -1))
      return null;
    if ((ToolFrame.mode == 0) && (col == -1)) {
      return null;
    }
    // The result is Point(col, row), so x is the column and y is the row. A lead index of -1, or a
    // row at or past the row count, yields null.
    if (row < ((ToolFrame.mode == 0) ? table.getRowCount() : -1)) {
      return new Point(col, row);
    }
    return null;
  }

  protected Rectangle getFocusBounds()
  {
    Point focus = getFocusCell();
    if (focus == null)
      return null;
    // The rectangle is shrunk by one pixel each way so that a drawRect over it stays inside the
    // cell.
    Rectangle bounds = table.getCellRect(focus.y, focus.x, true);
    bounds.width -= 1;
    bounds.height -= 1;
    return bounds;
  }

  public Dimension getMinimumSize(JComponent c) {
    // Tables implementing TableFlags get getExtraHeight() added to the height here and in the
    // preferred and maximum sizes below.
    Dimension size = super.getMinimumSize(c);
    if (table instanceof TableFlags)
      size.height += ((TableFlags)table).getExtraHeight();
    return size;
  }

  public Dimension getPreferredSize(JComponent c) {
    Dimension size = super.getPreferredSize(c);
    if (table instanceof TableFlags)
      size.height += ((TableFlags)table).getExtraHeight();
    return size;
  }

  public Dimension getMaximumSize(JComponent c) {
    Dimension size = super.getMaximumSize(c);
    if (table instanceof TableFlags)
      size.height += ((TableFlags)table).getExtraHeight();
    return size;
  }

  /** The font cells are painted with: the table's, else the look and feel's table font. */
  protected java.awt.Font getCellFont()
  {
    return table != null ? table.getFont() : javax.swing.UIManager.getFont( "Table.font");
  }

  // Entry points for the listener and painter classes of this package.
  static JTable tableOf(JtsTableUI ui) {
    return ui.table;
  }

  static FocusPainter highlighterOf(JtsTableUI ui) {
    return ui.focusPainter;
  }

  static CellFadeThread fadeOf(JtsTableUI ui) {
    return ui.dragHandler;
  }

  /**
   * Returns null until the UI is installed on a table; this method and focusedCellOf return the
   * same cell.
   */
  static Point selectedCellOf(JtsTableUI ui) {
    return ui.table == null ? null : ui.getFocusCell();
  }

  static Point focusedCellOf(JtsTableUI ui) {
    return ui.table == null ? null : ui.getFocusCell();
  }

  static Point lastFocusedCellOf(JtsTableUI ui) {
    return ui.focusPainter.getLastCell();
  }

  static ListSelectionHandler getSelectionListener(JtsTableUI ui) {
    return ui.selectionListener;
  }

  static ColumnSelectionListener getColumnModelListener(JtsTableUI ui) {
    return ui.columnModelListener;
  }
}
