/*
 * Lays out a row of quote tables, one per column view, in a scrolling container, and grows or
 * shrinks the number of columns and the rows in each to fit the panel's size. Each real resize
 * through setBounds calls refreshLayout. It first fixes the column count, adding columns later
 * through invokeLater and removing only trailing all-blank ones once the page's layout kind is
 * ready. Then it pads or trims rows to the visible height. The updating flag holds this off during
 * loadContent and while setUpdating(true) is in force. Column content the tab already holds at
 * construction waits in a pending action that each refresh retries until it succeeds.
 */
package trader.quotematrix;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import jclient.AppContext;
import jclient.ArTickerEntry;
import jclient.ColumnRow;
import jclient.CustomTable;
import jclient.TablePart;
import jclient.TickerEntry;
import jclient.page.ScannerLayoutNewKind;

import jcolumn.ArLayout;
import jcolumn.Layout;
import jcolumn.LayoutKind;

import pelbetec.HotkeyTarget;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;

import belvalio.MainContent;

import jtable.basic.RowList;

import veldaren.wintab.grid.WintabViewMode;

import jutils.ScaleTraderKind;
import jutils.StringUtils;

import trader.action.ActionException;
import trader.action.ActionTarget;
import trader.action.TraderAction;
import trader.common.hotkey.HotkeyHandler;
import trader.tab.TabItem;
import trader.tab.Tabable;

public class QuoteMatrixPanel extends JPanel implements Tabable, ActionTarget, SelectionSource, HotkeyTarget
{
   /**
    * Default gap between columns, taken in the static block from the width of the intercell
    * spacing.
    */
   private static final int defaultColumnWidth;

   private QuoteMatrixPageBuilder getPageBuilder()
   {
      return (QuoteMatrixPageBuilder) context.getPage();
   }

   private static AppContext getApp()
   {
      return AppContext.getInstance();
   }

   private static jclient.ViewRegistry getSessionModel()
   {
      return getApp().getViewRegistry();
   }

   static
   {
      defaultColumnWidth = obtator.trader.common.ColorUtils.INTERCELL_SPACING.width;
   }

   private final QuoteMatrixTab context;
   private final List columns = new ArrayList();
   private final JScrollPane scrollPane;
   private final pelbetec.selection.SelectionManager selector;
   private final JPanel container;
   /**
    * While true, refreshLayout returns at once. It is set during loadContent and through
    * setUpdating.
    */
   private boolean updating;
   private Layout layout;
   /**
    * Horizontal gap between columns in pixels. It is used in the column-count formula and by the
    * row height calculator layout.
    */
   private final int gap;
   /**
    * Added to the page's layout kind when rows cannot be trimmed because that kind is not ready
    * yet, and removed again in dispose.
    */
   private final ScaleTraderKind rowListener = new RowListener(this);
   private Observer layoutObserver = new LayoutObserver(this);
   /**
    * Deferred work that each refreshLayout retries; it is cleared only once tryApply returns true.
    */
   private PendingAction pendingAction;

   /**
    * True when fit-to-width is on. The container then uses a GridLayout and the panel has no
    * horizontal scroll bar.
    */
   private boolean isFrozen()
   {
      return context.getOptions().isFitToWidth();
   }

   public QuoteMatrixPanel(QuoteMatrixTab context, int n, String layoutName)
   {
      this(context, n, layoutName, defaultColumnWidth);
   }

   public QuoteMatrixPanel(QuoteMatrixTab context, int n, String layoutName, int defaultColumnWidth)
   {
      this.context = context;
      gap = defaultColumnWidth;
      // Must run before addColumns, because createColumn builds each view with this layout.
      applyLayout(layoutName);
      // Must exist before addColumns, which adds each new table to it.
      selector = new SelectionBinder(this, context.getHotkeyHandler(), Context.QUOTE_MATRIX_PAGE);
      selector.addGroup(feature.group.GroupManager.instance());

      setLayout(new BorderLayout());

      container = new JPanel();
      addColumns(n);
      // getColumn adds a column first if n was 0, so a view is always selected.
      this.context.setSelectedView(getColumn(0));
      container.setBackground(QuoteMatrixView.SELECTION_COLOR);
      scrollPane = new JScrollPane(container);
      add(scrollPane, BorderLayout.CENTER);

      // With a see-through viewport and a scroll pane background that matches the container, any
      // area around the container shows the container's color.
      scrollPane.getViewport().setOpaque(false);
      scrollPane.setBackground(container.getBackground());

      if (isFrozen())
      {
         scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      }

      QuoteMatrixContent content = (QuoteMatrixContent) this.context.getContent();
      if (content.getColumnContent() != null)
      {
         // Saved column content is not loaded here. It waits as a pending action that a later
         // refreshLayout applies once tryApply succeeds.
         pendingAction = new ContentUpdater(content, columns);
      }
   }

   public void setViewMode(WintabViewMode viewMode)
   {
      for (TablePart column : (List<TablePart>)copyColumns())
      {
         column.setViewMode(viewMode);

         // Compact mode also gives each table the compact background. Other modes leave the table
         // background as it was.
         if (viewMode == WintabViewMode.COMPACT)
         {
            column.getTable().setBackground(feature.lineup.LineupColors.COMPACT_BACKGROUND);
         }
      }
   }

   @Override
   public void setBounds(int x, int y, int w, int h)
   {
      int oldWidth = getWidth();
      int oldHeight = getHeight();

      super.setBounds(x, y, w, h);

      // Relayout runs only on a real size change. A call with the same width and height stops
      // after super.setBounds.
      if (oldWidth == w && oldHeight == h)
         return;

      refreshLayout();
   }

   public void disableScrollBars()
   {
      scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
   }

   @Override
   public synchronized void addMouseWheelListener(MouseWheelListener mouseWheelListener)
   {
      // The listener is also put on the container, so it gets wheel events raised over the columns
      // and not only over the panel itself.
      super.addMouseWheelListener(mouseWheelListener);

      container.addMouseWheelListener(mouseWheelListener);
   }

   /**
    * Returns each view's index in column order. createColumn gives views consecutive indexes
    * counting on from the existing column count.
    */
   public List getColumnIds()
   {
      List ids = new ArrayList(columns.size());
      for (QuoteMatrixView column : (List<QuoteMatrixView>)columns)
      {
         ids.add(column.getIndex());
      }

      return ids;
   }

   public void refreshLayout()
   {
      // The steps run in a fixed order: column count first, then rows to height, then revalidate
      // and repaint, then one try at the pending action.
      if (updating)
         return;

      adjustColumnCount();
      fitRowsToHeight();

      container.revalidate();
      repaint();

      if (pendingAction == null)
         return;

      // A failed try keeps the action for the next refresh.
      if (!pendingAction.tryApply(this))
         return;

      pendingAction = null;
   }

   private void adjustColumnCount()
   {
      // There is nothing to measure without a first column.
      if (columns.isEmpty())
         return;

      Dimension panelSize = getSize();
      Dimension preferredTableSize = ((QuoteMatrixView) columns.get(0)).getTable().getPreferredSize();
      int tableWidth = preferredTableSize.width;
      // A table with no preferred width yet counts as 40 pixels wide. This keeps the divisor above
      // zero when the gap is 0.
      if (tableWidth <= 0)
      {
         preferredTableSize.width = 40;
      }

      // Columns that fit = (panel width + gap) / (table width + gap), at least 1. For example,
      // width 500, table 160 and gap 4 give 504 / 164 = 3.
      int maxColumns = (panelSize.width + gap) / (preferredTableSize.width + gap);
      if (maxColumns < 1)
      {
         maxColumns = 1;
      }

      int remaining = maxColumns - columns.size();
      if (remaining > 0)
      {
         // Growth is deferred to a later event through LayoutAdjuster with the target count.
         // Shrinking happens now, but trimColumnsToFit may remove fewer columns than asked.
         SwingUtilities.invokeLater(new LayoutAdjuster(this, maxColumns));
      }
      else if (remaining < 0)
      {
         trimColumnsToFit(-remaining);
      }
   }

   /**
    * Makes every column's table, except analyst-action ones, at least as tall as the area below
    * the header and as the lowest filled row of any column. It adds blank rows to grow and removes
    * trailing empty rows to shrink.
    */
   private void fitRowsToHeight()
   {
      if (columns.size() == 0)
         return;

      Dimension panelSize = getSize();
      jtable.basic.BaseTable exampleTable = ((QuoteMatrixView) columns.get(0)).getTable();
      JTableHeader header = exampleTable.getTableHeader();
      int headerHeight = header.getHeight();
      // A header that has not been laid out yet has height 0, so its preferred height is used
      // instead.
      if (headerHeight == 0)
      {
         headerHeight = header.getPreferredSize().height;
      }

      int rowHeight = exampleTable.getRowHeight();
      int maxContentHeight = 0;
      int availableHeight = panelSize.height - headerHeight;

      // bottom of the lowest filled row over all columns
      for (QuoteMatrixView column : (List<QuoteMatrixView>)columns)
      {
         RowList columnData = column.getRows();
         jtable.basic.BaseTable table = column.getTable();

         // Scans each column from the bottom. The first row with content gives that column's
         // bottom edge, and the scan of that column stops there.
         int lastRow = columnData.size() - 1;
         for (int row = lastRow; row >= 0; --row)
         {
            ColumnRow columnRow = (ColumnRow) columnData.get(row);
            if (columnRow.hasContent())
            {
               Rectangle maxRect = table.getCellRect(row, 0, true);
               int currentMax = maxRect.y + maxRect.height;
               if (currentMax > maxContentHeight)
               {
                  maxContentHeight = currentMax;
               }
               break;
            }
         }
      }

      // fill at least the visible area and at least one row
      int desiredHeight = maxContentHeight < availableHeight ? availableHeight : maxContentHeight;
      // For example, with available height 300, content bottom 200 and row height 20, the desired
      // height is 300. If the panel is shorter than one row, the desired height becomes 20.
      if (desiredHeight < rowHeight)
      {
         desiredHeight = rowHeight;
      }

      for (QuoteMatrixView column : (List<QuoteMatrixView>)columns)
      {
         // Analyst-action columns are skipped and keep their rows.
         if (!column.getKind().isAnalystActions())
         {
            Rectangle lastVisible = column.getTable().getCellRect(column.getTable().getRowCount() - 1, 0, true);
            int visibleHeight = lastVisible.y + lastVisible.height;

            int diff = desiredHeight - visibleHeight;
            // Rows are added only outside thumbmarket view, and the count rounds down. For
            // example, diff 55 with row height 20 adds 2 rows.
            if (diff > 0 && !context.getViewConfig().isThumbmarket())
            {
               int rowsToAdd = diff / rowHeight;
               for (int i = 0; i < rowsToAdd; ++i)
               {
                  column.addRow(true);
               }
            }
            else if (diff < 0)
            {
               ScannerLayoutNewKind layout = getPageBuilder().getLayoutKind();
               if (layout.isReady())
               {
                  RowList columnData = column.getRows();
                  int dataSize = columnData.size();
                  int editingRow = column.getTable().getEditingRow();
                  // This is one more than the whole rows of overflow. For example, diff -45 with
                  // rows of 20 gives 45 / 20 + 1 = 3 rows to try.
                  int rowsToRemove = (-diff / rowHeight) + 1;

                  // drop empty rows from the bottom up to the first filled one
                  for (int i = 1; i <= rowsToRemove; ++i)
                  {
                     int rowIndex = dataSize - i;
                     ColumnRow row = (ColumnRow) columnData.get(rowIndex);
                     if (!row.hasContent())
                     {
                        // Any edit on the row is cancelled before the row is removed.
                        if (rowIndex == editingRow)
                        {
                           column.getTable().getCellEditor().cancelCellEditing();
                        }
                        column.removeRow(rowIndex);
                     }
                     else
                     {
                        break;
                     }
                  }

                  column.getTable().invalidate();
               }
               else
               {
                  // When the layout kind is not ready, the row listener is added to it and the
                  // loop ends, so no later column is handled in this pass.
                  layout.addListener(rowListener);
                  break;
               }
            }
         }
      }
   }

   public int getColumnCount()
   {
      return columns.size();
   }

   /**
    * Removes up to removeCount trailing columns. This happens only on a QuoteMatrixPageBuilder
    * page whose layout kind is ready, and only for columns whose rows are all blank.
    */
   private void trimColumnsToFit(int removeCount)
   {
      if (!(context.getPage() instanceof QuoteMatrixPageBuilder))
         return;

      boolean adaptiveLayout = getPageBuilder().getLayoutKind().isReady();
      if (!adaptiveLayout)
         return;

      int removable = countRemovable(removeCount);
      if (removable <= 0)
         return;

      removeTrailingColumns(removable);
   }

   /**
    * Removes the last removeCount columns, working from the end backwards. The container first
    * gets a fresh layout sized for the new count. Each removed table is released, taken out of the
    * selector and destroyed with its view, and its component is removed from the container. When
    * removeCount equals the column count, as in dispose, newSize is 0 and the selection is not
    * moved.
    */
   private void removeTrailingColumns(int removeCount)
   {
      int total = getColumnCount();
      int newSize = total - removeCount;

      if (!isFrozen())
      {
         RowHeightCalculator calculator = new RowHeightCalculator(newSize, container, gap);
         container.setLayout(calculator);
      }
      else
      {
         container.setLayout(new GridLayout(1, 0));
      }

      TablePart prevSelected = context.getSelectedView();

      for (int i = 0, index = total - 1; i < removeCount; ++i, --index)
      {
         QuoteMatrixView part = (QuoteMatrixView) columns.get(index);
         QuoteMatrixTable table = (QuoteMatrixTable) part.getTable();
         table.release();

         // If the selected view is removed and columns remain, selection and focus move to index
         // newSize - 1. That is the last column that stays, because removal runs from the end.
         if (part == prevSelected)
         {
            if (newSize > 0)
            {
               QuoteMatrixView previous = (QuoteMatrixView) columns.get(newSize - 1);
               context.setSelectedView(previous);
               getApp().getFocusTracker().setFocused(previous.getFocusTarget());
               previous.getTable().requestFocus();
            }
         }

         selector.removeTable(table);
         columns.remove(index);

         table.destroy();
         part.destroy();

         // A component is removed only when the container has one at that index. Views added
         // through addColumnView are in the list but never in the container.
         if (container.getComponentCount() > index)
         {
            container.remove(index);
         }
      }
   }

   // counts trailing columns whose rows are all blank, up to removeCount
   private int countRemovable(int removeCount)
   {
      int removable = 0;

      // Walks back from the last column, and the first column with a non-blank row ends the count.
      // For example, removeCount 3 with a non-blank second-last column returns 1.
      for (int index = getColumnCount() - 1; removable < removeCount; ++removable, --index)
      {
         QuoteMatrixView part = (QuoteMatrixView) columns.get(index);
         RowList partData = part.getRows();

         for (Object pos : partData)
         {
            if (!ColumnRow.isBlank((ColumnRow) pos))
               return removable;
         }
      }

      return removeCount;
   }

   /**
    * Appends addCount columns numbered on from the current count. When not frozen, each table sits
    * in a wrapper from a row height calculator sized for the full new count. When frozen, tables
    * go straight into a one-row GridLayout.
    */
   private void addColumns(int addCount)
   {
      int old = getColumnCount();

      RowHeightCalculator calculator = null;
      if (!isFrozen())
      {
         calculator = new RowHeightCalculator(old + addCount, container, gap);
         container.setLayout(calculator);
      }
      else
      {
         container.setLayout(new GridLayout(1, addCount));
      }

      for (int i = 0; i < addCount; ++i)
      {
         QuoteMatrixView part = createColumn(old, i);
         columns.add(part);

         QuoteMatrixTable s = createTableFor(part);
         if (calculator == null)
         {
            container.add(s);
         }
         else
         {
            container.add(calculator.wrap(s));
         }

         // Each view is registered with the view registry and its table joins the selector.
         // removeTrailingColumns takes the table out of the selector again.
         registerColumn(part);
         selector.addTable(s);
      }
   }

   protected void registerColumn(TablePart col)
   {
      getSessionModel().register(col);
   }

   /** Adds a view made elsewhere (such as an editor tab) as a further column. */
   public void addColumn(QuoteMatrixView part)
   {
      addColumnView(part);
   }

   /** The column views, in order. */
   public List getColumns()
   {
      return columns;
   }

   /**
    * Adds the view to the list and its table to the selector only. The table is not put into the
    * container, and the view is not registered with the view registry.
    */
   void addColumnView(QuoteMatrixView part)
   {
      columns.add(part);
      selector.addTable((QuoteMatrixTable) part.getTable());
   }

   protected QuoteMatrixTable createTableFor(QuoteMatrixView part)
   {
      return new QuoteMatrixTable(part);
   }

   protected QuoteMatrixView createColumn(int old, int i)
   {
      // The index is old + i, so new views number on from the existing count. For example, 3
      // existing columns and 2 added give indexes 3 and 4.
      return new QuoteMatrixView(context, old + i, layout);
   }

   /**
    * Removes every column, then takes off the group, the layout observer, the selector and the row
    * listener on the page's layout kind.
    */
   public void dispose()
   {
      removeTrailingColumns(columns.size());

      selector.removeGroup(feature.group.GroupManager.instance());
      if (layout != null)
      {
         layout.removeLayoutObserver(layoutObserver);
      }
      selector.destroy();

      if (context.getPage() instanceof QuoteMatrixPageBuilder)
      {
         getPageBuilder().getLayoutKind().removeListener(rowListener);
      }
   }

   public void refreshTables()
   {
      for (QuoteMatrixView o : (List<QuoteMatrixView>)columns)
      {
         ((CustomTable) o.getTable()).refresh();
      }
   }

   public void onTabableReady()
   {
      // Needs at least one column, because it reads columns.get(0).
      QuoteMatrixView firstView = (QuoteMatrixView) columns.get(0);
      getApp().getFocusTracker().setFocused(firstView.getFocusTarget());
      firstView.getTable().requestFocus();
      revalidate();
      repaint();
   }

   public void setPinkHighlight(boolean pinkHighlight)
   {
      for (QuoteMatrixView column : (List<QuoteMatrixView>)columns)
      {
         column.getTable().goPink(pinkHighlight);
      }
   }

   void configureColumns()
   {
      for (QuoteMatrixView column : (List<QuoteMatrixView>)columns)
      {
         ((QuoteMatrixTable) column.getTable()).configureColumnSizes();
      }

      // Column sizes are set on every table now, and a ColumnSizer for this panel is then passed
      // to StringUtils.runLater.
      StringUtils.runLater(new ColumnSizer(this));
   }

   /** Applies the font settings of the quote matrix to every column's table. */
   public void applyFontSettings(Font font)
   {
      setTableFont(font);
   }

   public void setTableFont(Font font)
   {
      for (QuoteMatrixView column : (List<QuoteMatrixView>)columns)
      {
         column.getTable().setFont(font);
      }
   }

   /**
    * Returns a separate list, so changing it does not change the panel's column list. The views
    * themselves are shared.
    */
   public List copyColumns()
   {
      return new ArrayList(columns);
   }

   public QuoteMatrixView getColumn(int index)
   {
      // Grows to fit the index. Asking for index 5 with 3 columns adds 3, so the list then holds
      // 6.
      if (columns.size() <= index)
      {
         addColumns(index - columns.size() + 1);
      }

      return (QuoteMatrixView) columns.get(index);
   }

   /**
    * Builds one MetaColumnContent per column, in column order, each holding that column's saved
    * entries. The result replaces the content's column content.
    */
   public void saveContent(QuoteMatrixContent content)
   {
      ArMetaColumnContent stockColumns = new ArMetaColumnContent();
      for (QuoteMatrixView column : (List<QuoteMatrixView>)columns)
      {
         ArTickerEntry st = new ArTickerEntry();
         column.saveEntries(st);

         MetaColumnContent c = new MetaColumnContent();
         c.setEntries(st);
         stockColumns.add(c);
      }

      content.setColumnContent(stockColumns);
   }

   /**
    * Loads only as many columns as both sides have. With 4 saved and 3 shown, 3 are loaded; extra
    * saved columns are ignored and extra views are left as they were. Relayout is held off until
    * all are loaded.
    */
   public void loadContent(ArMetaColumnContent columnContent, ScannerLayoutNewKind layout)
   {
      updating = true;

      int contentCols = columnContent.size();
      int tableCols = columns.size();
      int colCnt = Math.min(tableCols, contentCols);
      AppContext app = getApp();

      for (int i = 0; i < colCnt; ++i)
      {
         QuoteMatrixView part = (QuoteMatrixView) columns.get(i);
         part.reset();

         MetaColumnContent content = (MetaColumnContent) columnContent.get(i);
         // The view's position in the view registry is passed to loadEntries with the entries.
         int orderPos = app.getViewRegistry().positionOf(part);
         ArTickerEntry entry = content.getEntries();
         MainContent.loadEntries(app, part, entry, orderPos, layout);

         // The marked state is set as soon as any loaded entry has a non-blank code. Once it is
         // set, later columns skip this check.
         if (!app.getPreferences().getState().isMarked())
         {
            for (Object tickerEntry : entry)
            {
               if (!StringUtils.isBlank(((TickerEntry) tickerEntry).getCode()))
               {
                  app.getPreferences().getState().setMarked(true);
                  break;
               }
            }
         }

         part.getTable().clearSelection();
      }

      // The relayout skipped during loading runs once here.
      updating = false;
      refreshLayout();
   }

   public void setHighlightRows(boolean highlightRows)
   {
      for (QuoteMatrixView column : (List<QuoteMatrixView>)columns)
      {
         if (highlightRows)
         {
            column.showHighlight();
         }
         else
         {
            column.hideHighlight();
         }
      }
   }

   /**
    * Sizes for two columns side by side: width is 2 × table width + gap and height is table height
    * + 1. For example, a 160×300 table with gap 4 gives 324×301. When not frozen and there are
    * more than two columns, room for the horizontal scroll bar is added.
    */
   public Dimension computePreferredSize()
   {
      Dimension tableSize = ((QuoteMatrixView) columns.get(0)).getCustomTable().getPreferredSize();

      int desiredWidth = (2 * tableSize.width) + gap;
      int desiredHeight = tableSize.height + 1;

      if (!isFrozen())
      {
         if (columns.size() > 2)
         {
            desiredHeight += scrollPane.getHorizontalScrollBar().getPreferredSize().height;
         }
      }

      tableSize.setSize(desiredWidth, desiredHeight);
      return tableSize;
   }

   public void setUpdating(boolean updating)
   {
      this.updating = updating;
      // Turning updating off runs the relayout that was skipped.
      if (updating)
         return;

      refreshLayout();
   }

   /**
    * Switches the observed layout, applies it to every column through the column layout manager,
    * then lays the panel out again.
    */
   public void setLayoutName(String layoutName)
   {
      this.applyLayout(layoutName);

      jtable.layout.ColumnLayoutManager mgr = getApp().getTableSettings().getColumnLayoutManager();
      for (QuoteMatrixView column : (List<QuoteMatrixView>)columns)
      {
         mgr.apply(column, layout);
      }

      refreshLayout();
   }

   /**
    * Moves the observer from the old layout to the new one. If findLayout gives null, layout stays
    * null and nothing is observed.
    */
   private void applyLayout(String layoutName)
   {
      if (layout != null)
      {
         layout.removeLayoutObserver(layoutObserver);
      }

      layout = findLayout(layoutName);
      if (layout == null)
         return;

      layout.addLayoutObserver(layoutObserver);
   }

   public String getLayoutName()
   {
      return layout.getName();
   }

   /**
    * The name "Quote Matrix" and the name "Default" both map to the built-in quote matrix layout.
    * Any other name is looked up in the app's layouts. If it is not found, a copy of the layout
    * named "Quote Matrix" is made under that name and added, so later lookups find it.
    */
   private Layout findLayout(String layoutName)
   {
      Layout jLayout;
      if ("Quote Matrix".equals(layoutName))
      {
         jLayout = LayoutKind.QUOTE_MATRIX_KIND.getLayout();
      }
      else if ("Default".equals(layoutName))
      {
         jLayout = LayoutKind.QUOTE_MATRIX_KIND.getLayout();
      }
      else
      {
         ArLayout ctrl = getApp().getLayouts();
         jLayout = ctrl.find(layoutName);
         if (jLayout == null)
         {
            jLayout = ctrl.find("Quote Matrix").copy();
            jLayout.setName(layoutName);
            ctrl.add(jLayout);
         }
      }

      return jLayout;
   }

   public void setAllTablesFlag(boolean flag)
   {
      for (QuoteMatrixView column : (List<QuoteMatrixView>)columns)
      {
         CustomTable table = column.getCustomTable();
         // Columns without a custom table are skipped.
         if (table != null)
         {
            table.setFlag(flag);
         }
      }
   }

   @Override
   public TabItem getTabState()
   {
      return context;
   }

   @Override
   public List getSelection()
   {
      return null;
   }

   @Override
   public ActionTarget getActionTarget()
   {
      return this;
   }

   @Override
   public HotkeyHandler getHotkeyScope()
   {
      return context.getHotkeyHandler();
   }

   @Override
   public TraderAction getPrimaryAction()
   {
      return null;
   }

   @Override
   public void execute() throws ActionException
   {
   }

   @Override
   public SelectionProvider getSelectionProvider()
   {
      return getSessionModel().getSelectionProvider();
   }

   /** The ticker tables of the panel: its column views, in order. */
   public List getTables()
   {
      return new ArrayList(columns);
   }

   private boolean autoScroll;

   /** With focus, the first column's table takes the keyboard focus. */
   public void setFocused(boolean focus)
   {
      if (focus && !columns.isEmpty())
      {
         ((QuoteMatrixView) columns.get(0)).getTable().requestFocus();
      }
   }

   public void setAutoScroll(boolean autoScroll)
   {
      this.autoScroll = autoScroll;
   }

   public boolean isAutoScroll()
   {
      return autoScroll;
   }

   /** The hotkey handler of the panel: the one of its scope. */
   public HotkeyHandler getHotkeyHandler()
   {
      return getHotkeyScope();
   }
}
