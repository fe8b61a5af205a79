/*
 * Listens to every mouse event in the process and, when a press arrives with one of three exact
 * modifier values, prints a text report on the Swing component under the pointer. eventDispatched
 * finds the deepest component at the event point and picks one of three reports. It then consumes
 * the press, release and click of a matching gesture, so the component does not act on them.
 * printComponentInfo is the core report: it prints generic Component and JComponent properties,
 * then calls each type-specific printer, which returns at once unless the component is of its
 * type. printAncestorsDetailed repeats that report for every parent, and reflection reaches getUI
 * and getIcon without a common supertype.
 */
package veldaren.plaf;

import static jutils.Debug.print;
import static jutils.Debug.printf;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.text.JTextComponent;

import feature.selector.menu.SavedActionHolder;
import pelbetec.HotkeyAction;
import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;
import jtable.layout.InputAcceptingModel;
import trader.action.HotkeyBindableAction;
import trader.common.data.table.InputAccepter;

/**
 * Shows debug information about a Component when it is pressed with one of
 * several exact mouse modifier combinations.
 */
public class ComponentInspector
  implements AWTEventListener {
  /**
   * The single listener created at class load; install registers this same object, so no per-call
   * state exists and the report methods are all static.
   */
  private static ComponentInspector instance = new ComponentInspector();

  /** Installs the global event listener. */
  public static void install() {
    // Only MOUSE_EVENT_MASK is requested, so motion and wheel events never reach eventDispatched;
    // the listener stays registered for the life of the toolkit because nothing here removes it.
    Toolkit.getDefaultToolkit().addAWTEventListener(instance, AWTEvent.MOUSE_EVENT_MASK);
  }

  /** Invoked when an event occurs. */
  public void eventDispatched(AWTEvent event) {
    // The toolkit hands over AWTEvent, so the type check guards the cast below even though the
    // mask asks for mouse events only.
    if (!(event instanceof MouseEvent)) return;
    MouseEvent me = (MouseEvent) event;
    // Descends from the event source to the innermost child containing the point, so a click on a
    // label inside a panel reports the label; the result can be null when the point lies outside
    // the source, which the report methods allow for.
    Component component = SwingUtilities.getDeepestComponentAt(me.getComponent(), me.getX(), me.getY());

    // Press, release and click are all tracked so a matching gesture can be swallowed as a whole,
    // while only the press triggers a report.
    int mouseClick = me.getID();
    boolean pressed = mouseClick == MouseEvent.MOUSE_PRESSED;
    boolean consumable = pressed || mouseClick == MouseEvent.MOUSE_RELEASED || mouseClick == MouseEvent.MOUSE_CLICKED;

    // each exact modifier combination selects which report is printed
    boolean ancestorsGesture = me.getModifiers() == 26;
    // Each test compares the whole modifier value with ==, so a gesture matches only when no other
    // modifier bit is set at the same time.
    boolean detailedGesture = me.getModifiers() == 10;
    boolean infoGesture = me.getModifiers() == 14;
    // The chain is exclusive, so one press prints at most one report, and the three values cannot
    // match at once because they differ.
    if (pressed && ancestorsGesture) {
      printAncestors(component);
    }
    else if (pressed && detailedGesture) {
      printAncestorsDetailed(component, me);
    }
    else if (pressed && infoGesture) {
      printComponentInfo(component, me);
    }
    // Consuming release and click as well as press keeps the inspected component from reacting to
    // any part of the gesture, for example a button firing its action.
    if (consumable && (ancestorsGesture || detailedGesture || infoGesture)) {
      me.consume();
    }
  }

  /** Prints the flattened hierarchy of ancestors of <tt>component</tt>. */
  private static void printAncestors(Component component) {
    // A null component prints just the two rule lines, since the loop body never runs.
    print("--Component and Ancestors--------------------------");

    // Walks getParent up to the top-level window, printing the innermost class first and the
    // outermost last.
    while (component != null) {
      print("  " + component.getClass().getName());
      component = component.getParent();
    }
    print("---------------------------------------------------");
  }

  /** Shows debugging information about <tt>component</tt>. */
  private static void printComponentInfo(Component component, MouseEvent me) {
    // Returns silently on null, so a press that finds no component prints nothing at all, not even
    // the header.
    if (component == null) return;
    print("--Component Information ---------------------------");
    print("ClassName   : " + component.getClass().getName());
    print("Extends     : " + component.getClass().getSuperclass());

    // UI delegate info comes right after the class lines and only appears for JComponent
    // instances.
    printUiInfo(component);
    print("name        : " + component.getName());
    print("location    : " + (component.getLocation().x) + ", " + (component.getLocation().y));
    // getLocationOnScreen is only called while the component is showing, since AWT requires a
    // showing component for screen coordinates.
    print("screen loc  : " + (component.isShowing() ? (component.getLocationOnScreen().x + ", " + (component.getLocationOnScreen().y)) : "not showing"));
    print("size        : " + component.getWidth() + ", " + component.getHeight());
    print("minimum     : " + component.getMinimumSize().width + ", " + component.getMinimumSize().height);
    print("preferred   : " + component.getPreferredSize().width + ", " + component.getPreferredSize().height);
    print("maximum     : " + component.getMaximumSize().width + ", " + component.getMaximumSize().height);
    print("isOpaque    : " + component.isOpaque());
    print("foreground  : " + component.getForeground());
    print("background  : " + component.getBackground());
    print("font        : " + component.getFont());
    print("isEnabled   : " + component.isEnabled());
    if (component instanceof JTextComponent) {
      print("isEditable  : " + ((JTextComponent) component).isEditable());
    }
    print("isFocusable : " + component.isFocusable());
    print("isFocusOwner: " + component.isFocusOwner());

    if (component instanceof JComponent) {
      JComponent jcomponent = (JComponent) component;

      print("layout      : " + jcomponent.getLayout());
      print("visible rect: " + jcomponent.getVisibleRect());
      // Borders are printed through printBorder so that nested CompoundBorders appear as an
      // indented tree instead of a single toString.
      printBorder(((JComponent) component).getBorder(), "");
      print("Insets      : " + ((JComponent) component).getInsets());
      print("isPreffredSizeSet: " + jcomponent.isPreferredSizeSet());
      // Shows the raw client property stored under the key "pallet_name", or null when the
      // component has none.
      print("PalletName  : " + jcomponent.getClientProperty("pallet_name"));
    }

    // Print DebuggableComponent
    if (component instanceof DebuggableComponent) {
      // Components that implement DebuggableComponent add their own lines between the plus-sign
      // rules and receive the triggering event, so they can report on the clicked point.
      print("+++++++++++++++++++++++++++++++++++++++++++++++++++++++");
      ((DebuggableComponent) component).printDebugInfo(me);
      print("+++++++++++++++++++++++++++++++++++++++++++++++++++++++");
    }

    // Every printer is called unconditionally; each returns at once unless the component is of its
    // type, so a JTable gets both table sections and most components get none.
    printButtonInfo(component);
    printIcon(component);
    printTableHeaderInfo(component);
    printTableInfo(component);
    printTableClickInfo(component, me);
    printListInfo(component, me);
    printTabbedPaneInfo(component);
    printTreeInfo(component);
    printFrameInfo(component);
    printComboInfo(component);

    print("---------------------------------------------------");
  }

  private static void printComboInfo(Component component) {
    if (!(component instanceof JComboBox)) return;
    // Renderer lines are printed even when the renderer is null, in which case both read "null".
    JComboBox combo = (JComboBox) component;
    ListCellRenderer renderer = combo.getRenderer();
    print("  Combo Info -------------------------------------");
    print("Renderer             : " +
      (renderer == null ? "null" : renderer.getClass().getName()));
    print("Renderer.borderInsets: " +
      (renderer == null ? "null" : ((JComponent) renderer).getInsets()));

  }

  /**
   * Prints margin, fill and border flags, the listener array and the button's Action, including
   * the wrapped action of a SavedActionHolder and the hotkey of a HotkeyBindableAction.
   */
  private static void printButtonInfo(Component component) {
    if (!(component instanceof AbstractButton)) return;
    AbstractButton button = (AbstractButton) component;
    Action action = button.getAction();
    print("  Button Info -----------------------------------");
    print("Margin             : " + button.getMargin());
    print("isContentAreaFilled: " + button.isContentAreaFilled());
    print("isBorderPainted    : " + button.isBorderPainted());
    // Arrays.toString prints the listeners as a bracketed list, or "[]" when there are none.
    String msg = "ActionListeners : " + Arrays.toString(button.getAncestorListeners());
    print(msg);

    // The default message is only printed when no Action is set; the branch below prints its own
    // lines and returns before reaching it.
    msg = "Action : null";
    if (action != null) {
      msg = "Action             : " + action.getClass().getName() + " extends " + action.getClass().getSuperclass().getName();
      print(msg);
      // The two instanceof tests are independent, so an action implementing both interfaces prints
      // both extra lines.
      if (action instanceof SavedActionHolder) {
        SavedActionHolder ssaction = (SavedActionHolder) action;
        print("Saved Action     : " + ssaction.getSavedAction());
      }
      if (action instanceof HotkeyBindableAction) {
        HotkeyBindableAction haction = (HotkeyBindableAction) action;
        HotkeyAction hkaction = haction.getHotkeyAction();
        print("Hotkey Action     : " + hkaction);
      }
      return;
    }
    print(msg);
  }

  /**
   * Recurses into CompoundBorder, adding one space of indent per nesting level and printing the
   * inside border before the outside one.
   */
  private static void printBorder(Border border, String indent) {
    if (border instanceof CompoundBorder) {
      print("border      : " + indent + "CompoundBorder");
      CompoundBorder cborder = (CompoundBorder) border;
      printBorder(cborder.getInsideBorder(), indent + " ");
      printBorder(cborder.getOutsideBorder(), indent + " ");
    }
    else {
      // Any non-compound border, including null, is printed through string concatenation, so a
      // missing border shows as "null".
      print("border      : " + indent + border);
    }
  }

  /**
   * Lists every header column in view order, naming the column's own header renderer or, when it
   * has none, the header's default renderer used instead.
   */
  private static void printTableHeaderInfo(Component component) {
    if (!(component instanceof JTableHeader)) return;
    JTableHeader header = (JTableHeader) component;
    TableColumnModel cmodel = header.getColumnModel();
    print("Table Type: " + header.getTable().getClass().getName());
    for (int i = 0; i < cmodel.getColumnCount(); i++) {
      TableColumn column = cmodel.getColumn(i);
      // A column-specific renderer is printed by simple class name plus the column, while the
      // fallback default prints its fully qualified name.
      if (column.getHeaderRenderer() != null) {
        print("header " + header.getTable().getColumnName(i) + " renderer: " + column.getHeaderRenderer().getClass().getSimpleName() + " column: " + column);
      }
      else {
        print("header " + header.getTable().getColumnName(i) + " renderer: null  Using Default: " + header.getDefaultRenderer().getClass().getName());
      }
    }
  }

  /**
   * Reports the lead cell of the row and column selection models, the selected index arrays,
   * selection modes, grid settings, and the renderer, editor, model and column classes at the lead
   * cell.
   */
  private static void printTableInfo(Component component) {
    if (!(component instanceof JTable)) return;
    JTable table = (JTable) component;
    print("  Table Info -----------------------------------");
    // Lead indices come from the two selection models, not from the clicked point;
    // printTableClickInfo covers the clicked cell.
    int selRow = table.getSelectionModel().getLeadSelectionIndex();
    int selCol = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();

    int[] selectedRows = table.getSelectedRows();
    int[] selectedCols = table.getSelectedColumns();

    // A lead index of -1 means no lead, and it is mapped to 0, so with nothing selected the
    // renderer and editor lookups use cell (0,0).
    selRow = (selRow == -1 ? 0 : selRow);
    selCol = (selCol == -1 ? 0 : selCol);

    TableCellRenderer cellRenderer = table.getCellRenderer(selRow, selCol);
    TableCellEditor cellEditor = table.getCellEditor(selRow, selCol);

    // Any mode outside the three ListSelectionModel constants keeps the "UNKNOWN" label; the
    // column switch below follows the same rule.
    String rowSelMode = "UNKNOWN";
    switch (table.getSelectionModel().getSelectionMode()) {
    case ListSelectionModel.SINGLE_SELECTION:
      rowSelMode = "SINGLE_SELECTION";
      break;
    case ListSelectionModel.SINGLE_INTERVAL_SELECTION:
      rowSelMode = "SINGLE_INTERVAL_SELECTION";
      break;
    case ListSelectionModel.MULTIPLE_INTERVAL_SELECTION:
      rowSelMode = "MULTIPLE_INTERVAL_SELECTION";
      break;
    }
    String columnSelMode = "UNKNOWN";
    switch (table.getColumnModel().getSelectionModel().getSelectionMode()) {
    case ListSelectionModel.SINGLE_SELECTION:
      columnSelMode = "SINGLE_SELECTION";
      break;
    case ListSelectionModel.SINGLE_INTERVAL_SELECTION:
      columnSelMode = "SINGLE_INTERVAL_SELECTION";
      break;
    case ListSelectionModel.MULTIPLE_INTERVAL_SELECTION:
      columnSelMode = "MULTIPLE_INTERVAL_SELECTION";
      break;
    }

    print("Selected Cell         : " + "(" + selRow + "," + selCol + ")");

    // Rows {1,3} and column {2} print as ([1, 3],[2]); an empty selection prints [] for that side.
    print("Selected Cells        : " + "(" + formatIndices(selectedRows) + "," + formatIndices(selectedCols) + ")");

    print("CellSelectionEnabled  : " + table.getCellSelectionEnabled());
    print("RowSelectionMode      : " + rowSelMode);
    print("ColSelectionMode      : " + columnSelMode);

    print("Show Horizontal Lines : " + table.getShowHorizontalLines());
    print("Show Vertical Lines   : " + table.getShowVerticalLines());

    print("Intercell Spacing     : " + table.getIntercellSpacing());

    // The row-count test keeps getValueAt from being called on an empty table, where row 0 does
    // not exist.
    if (cellRenderer != null && table.getRowCount() > 0) {
      print("Selected Cell Renderer: " + cellRenderer.getClass().getName());
      Component editComp = cellRenderer.getTableCellRendererComponent(table, table.getValueAt(selRow, selCol), false, false, selRow, selCol);
      print("Selected Cell Renderer Component: " + editComp.getClass().getName());
    }
    if (cellEditor != null && table.getRowCount() > 0) {
      print("Selected Cell Editor  : " + cellEditor.getClass().getName());
      Component editComp = cellEditor.getTableCellEditorComponent(table, table.getValueAt(selRow, selCol), true, selRow, selCol);
      print("Selected Cell Editor Component  : " + editComp.getClass().getName());
    }
    print("Table Model           : " + (table.getModel().getClass().getName()));
    print("Column Model          : " + (table.getColumnModel().getClass().getName()));
    // Looks up the TableColumn at the lead column index in the column model, which is 0 when no
    // column is selected.
    print("Column                : " + (table.getColumnModel().getColumn(selCol).getClass().getName()));

    // The model-specific IColumn lookup takes the column index first and the row index second.
    if (table.getModel() instanceof ColumnedTableModel) {
      IColumn col = ((ColumnedTableModel) table.getModel()).getColumnAt(selCol, selRow);
      print("IColumn               : " + (col == null ? "null" : col.getClass().getName()));
    }

  }

  /**
   * Like printTableInfo, but it uses the cell under the mouse point, and it also reports the
   * model's row object and the InputAccepter of an InputAcceptingModel.
   */
  private static void printTableClickInfo(Component component, MouseEvent me) {
    if (!(component instanceof JTable)) return;
    JTable table = (JTable) component;
    print("  Table Click Info ==================================");

    // rowAtPoint and columnAtPoint return -1 when the point falls outside the rows or columns, for
    // example below the last row.
    int selRow = table.rowAtPoint(me.getPoint());
    int selCol = table.columnAtPoint(me.getPoint());

    // The same -1 to 0 fallback as in printTableInfo applies, so clicking below the last row
    // reports cell (0, clicked column).
    selRow = (selRow == -1 ? 0 : selRow);
    selCol = (selCol == -1 ? 0 : selCol);

    TableCellRenderer cellRenderer = table.getCellRenderer(selRow, selCol);
    TableCellEditor cellEditor = table.getCellEditor(selRow, selCol);

    if (cellRenderer != null && table.getRowCount() > 0) {
      print("Clicked Cell Renderer: " + cellRenderer.getClass().getName());
      Component editComp = cellRenderer.getTableCellRendererComponent(table, table.getValueAt(selRow, selCol), false, false, selRow, selCol);
      print("Clicked Cell Renderer Component: " + editComp.getClass().getName());
    }
    if (cellEditor != null && table.getRowCount() > 0) {
      print("Clicked Cell Editor  : " + cellEditor.getClass().getName());
      Component editComp = cellEditor.getTableCellEditorComponent(table, table.getValueAt(selRow, selCol), true, selRow, selCol);
      print("Clicked Cell Editor Component  : " + editComp.getClass().getName());
    }

    // Row object and IColumn are fetched only when rows exist, since the model is asked for row
    // selRow, which would not exist in an empty table.
    if (table.getModel() instanceof ColumnedTableModel && table.getRowCount() > 0) {
      ColumnedTableModel model = (ColumnedTableModel) table.getModel();
      IColumn col = model.getColumnAt(selCol, selRow);
      Object rec = model.getRowObject(selRow, selCol);
      print(" Clicked RowObj               :  " + (rec == null ? "null" : rec.getClass().getName()));
      print(" Clicked IColumn               : " + (col == null ? "null" : col.getClass().getName()));
    }

    if (table.getModel() instanceof InputAcceptingModel) {
      InputAccepter accepter = ((InputAcceptingModel) table.getModel()).getInputAccepter();
      // printf takes an Object array of format arguments, here the accepter class name or "null".
      printf(" InputAccepter : %s", new Object[] { accepter == null ? "null" : accepter.getClass().getName() });
    }
  }

  /**
   * Prints the selected index, the element under the mouse and how the renderer draws it, plus the
   * selection colours.
   */
  private static void printListInfo(Component component, MouseEvent me) {
    if (!(component instanceof JList)) return;
    JList list = (JList) component;
    int selected = list.getSelectedIndex();
    ListCellRenderer renderer = list.getCellRenderer();
    print("  Table Info -----------------------------------");
    print("Selected Index: " + selected);
    // locationToIndex gives the nearest cell to the point, not only a cell that contains it, and
    // -1 only when the list has no cells.
    int idx = list.locationToIndex(new Point(me.getX(), me.getY()));
    // Guards getElementAt from an index of -1, leaving hovered null for an empty list.
    Object hovered = idx == -1 ? null : list.getModel().getElementAt(idx);
    printf("Mouse over[%s] = %s", new Object[] { idx, hovered });
    // isSelectedIndex is safe with -1 and returns false, so no guard is needed here.
    boolean iselected = list.isSelectedIndex(idx);
    boolean hasFocus = list.hasFocus();
    // The cell counts as focused only when the list owns focus and the hovered index is also the
    // lead, matching the flags a list passes to its renderer when painting.
    boolean isFocused = hasFocus ? (list.getLeadSelectionIndex() == idx) : false;

    // The renderer is asked for a component for the hovered element with the computed selected and
    // focus flags, so the printed class is the one used to paint that cell.
    if (renderer != null && idx != -1) {
      print("Cell Renderer      : " + renderer.getClass().getName());
      Component obj = renderer.getListCellRendererComponent(list, hovered, idx, iselected, isFocused);
      print("Cell component is  :" + obj.getClass().getName());
    }
    print("SelectionForeground: " + list.getSelectionForeground());
    print("SelectionBackground: " + list.getSelectionBackground());
  }

  /**
   * Builds "[a, b, c]" with a comma and space before every element but the first; an empty array
   * gives "[]".
   */
  private static String formatIndices(int[] indices) {
    StringBuffer buffer = new StringBuffer();
    buffer.append('[');
    for (int i = 0; i < indices.length; i++) {
      if (i != 0) {
        buffer.append(", ");
      }
      buffer.append(indices[i]);
    }
    buffer.append(']');
    return buffer.toString();
  }

  /** Shows detailed debugging information about ancestors of <tt>component</tt>. */
  private static void printAncestorsDetailed(Component component, MouseEvent me) {
    // The report runs printComponentInfo once per level, so every parent gets a full block from
    // the innermost component outwards.
    print("==Component and Ancestors============================\n");

    // The same MouseEvent is passed to each level, so DebuggableComponent ancestors and the table
    // and list click reports read coordinates from that one event.
    while (component != null) {
      printComponentInfo(component, me);
      component = component.getParent();
    }
    print("=====================================================");
  }

  //===========================================================================
  // Property Info
  //===========================================================================
  private static void printIcon(Component component) {
    // Looks up a public no-argument getIcon by reflection, so any component class that declares
    // one is covered, not only buttons and labels.
    try {
      Method method = component.getClass().getMethod("getIcon");
      // A missing method, a non-Icon result or a null icon all throw, and the empty catch then
      // leaves the Icon line out of the report.
      Icon uiObject = (Icon) method.invoke(component);
      print("Icon        : " + uiObject.getClass().getName());
    }
    catch (Exception e) {
    }
  }

  //===========================================================================
  private static void printTabbedPaneInfo(Component component) {
    // Only the request-focus flag is reported for tabbed panes.
    if (component instanceof JTabbedPane) {
      print("   Tabbed Pane Info -----------------------------");
      JTabbedPane tp = (JTabbedPane) component;
      print("isRequestFocusEnabled: " + tp.isRequestFocusEnabled());
    }
  }

  /**
   * Prints the class names of the tree's renderer and editor, each only when one is set.
   */
  private static void printTreeInfo(Component component) {
    if (!(component instanceof JTree))
      return;
    JTree tree = (JTree) component;
    print("   Tree Info ------------------------------------");

    if (tree.getCellRenderer() != null)
      print("Cell Renderer: " + tree.getCellRenderer().getClass().getName());

    if (tree.getCellEditor() != null)
      print("Cell Editor: " + tree.getCellEditor().getClass().getName());

  }

  /**
   * Only the resizable flag is reported, and only when the component itself is a JFrame, as
   * happens while climbing ancestors.
   */
  private static void printFrameInfo(Component component) {
    if (!(component instanceof JFrame))
      return;
    JFrame frame = (JFrame) component;
    print("   Frame Info -----------------------------------");
    print("isResizeable: " + frame.isResizable());
  }

  //===========================================================================
  // getUI()
  //===========================================================================
  /**
   * Tries to discover the UI for Swing component.
   */
  private static void printUiInfo(Component component) {
    // Non-JComponent AWT components have no UI class ID and get no UI line.
    if (component instanceof JComponent) {
      String prefix = "UI          : ";
      // The ID is printed even when no delegate can be found, so the line shows which
      // look-and-feel key the component asks for.
      String uiId = ((JComponent) component).getUIClassID();
      uiId += " = ";

      try {
        // getMethod finds only public methods, including inherited ones, so a getUI declared in a
        // superclass is still found.
        Method method = component.getClass().getMethod("getUI");
        Object uiObject = method.invoke(component);

        String msg = uiObject.getClass().getName();

        print(prefix + uiId + msg);
      }
      catch (Exception e) {
        // Any failure, whether no public getUI or a null delegate whose getClass throws, prints
        // this fallback line instead of stopping the report.
        print(prefix + uiId + "class " + component.getClass().getName() + " does not provide a getUI() method.");
      }
    }
  }

  /** Prints one line of a report on the standard output. */
  private static void print(String line) {
    // This private method is what the unqualified print calls in this class resolve to, so all
    // report lines go to standard output.
    System.out.println(line);
  }
}
