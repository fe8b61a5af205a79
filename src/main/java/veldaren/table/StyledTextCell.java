/*
 * A table row that shows one text string in the first column and behaves as an ordinary row
 * elsewhere. Rendering, mouse clicks and value writes all ask isStriped whether the column is that
 * first one. In that column the row draws bold, padded text in its own colors, opens an in-place
 * editor on click and stores edited values into its text. A one-shot editing flag links
 * handleMouseClick or startEditAt to the next isCellEditable call. Sorting uses an optional
 * comparator, and findVisibleColumn widens a column over the ticker and news columns that follow
 * it.
 */
package veldaren.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Comparator;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

import feature.lineup.LineupColors;

import jclient.ColumnRow;
import jclient.CustomTable;
import jclient.TablePanel;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.NoteColumn;
import jcolumn.PriceTextRenderer;
import jcolumn.SharedTickerColumn;
import jcolumn.news.AbstractNewsColumn;

import jtable.basic.BasicCellRenderer;
import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;
import jtable.inline.EditableTableContext;
import jtable.jtsrow.TableContext;
import jtable.layout.InputAcceptingModel;
import jtable.row.AbstractTableRow;

import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.grid.WintabViewMode;

import jutils.StringUtils;

import trader.common.SwingUiUtils;

public class StyledTextCell extends ColumnRow implements CellRenderer {

    /** Shared guard read by the table classes; nonzero skips their work. */
    public static int mode;


    /**
     * Only read and bumped under the class lock in nextId, so ids start at 1 and rise by one per
     * call.
     */
    private static int idCounter = 0;

    private int index;
    private String text            = "";
    private Color  foreground      = Color.BLACK;
    private Color  background;
    private Comparator comparator;
    private int    alignment       = 1;
    /**
     * Set just before editCellAt is called so that the next isCellEditable returns true; that call
     * clears it again.
     */
    private boolean editing;


    public  int getIndex()      { return index; }
    public  int getAlignment()  { return alignment; }
    public  String getText()    { return text; }

    protected Color getForeground() { return foreground; }
    protected Color getBackground() { return background; }


    public boolean isSortable() { return true; }


    public boolean isFixedWidth() { return false; }


    public void setComparator(Comparator comparator) { this.comparator = comparator; }

    public void setAlignment(int alignment) { this.alignment = alignment; }
    public void setText2(String text) { this.text = text; }
    public void setBackground(Color color) { this.background = color; }
    public void setForeground(Color color) { this.foreground = color; }


    public static int nextId() {
        synchronized (StyledTextCell.class) { return ++idCounter; }
    }

    public StyledTextCell(AbstractTableRow row, int index, String text, Color color) {
        super(row);
        this.index = index;
        this.text  = text;
        // The color argument becomes the background; the foreground starts black.
        this.background = color;
    }


    @Override
    public boolean isSelectable() { return true; }
    @Override
    public boolean isVisibleRow() { return true; }
    /**
     * handleMouseClick and setCellValue test for this kind, so a subclass returning another value
     * loses first-column editing.
     */
    @Override
    public int getRenderKind() { return 8; }

    @Override
    public void renderCell(TableContext rowData, IColumn column, Component component, boolean selected, boolean focused) {
        boolean striped = isStriped(rowData, column);
        boolean labelok = (rowData instanceof TablePanel);

        // In compact view the background toggles: a component already in this row's color turns
        // highlight, and any other gets the scheme background. Contexts that are not a TablePanel
        // keep their background.
        if (labelok && ((TablePanel)rowData).getViewMode() == WintabViewMode.COMPACT)
            if (component.getBackground().equals(background))
                component.setBackground(LineupColors.HIGHLIGHT);
            else
                component.setBackground(((TablePanel)rowData).getColorScheme().getBackgroundColor());
        else if (labelok)
            component.setBackground(((TablePanel)rowData).getColorScheme().getBackgroundColor());

        if (component instanceof JLabel) {

            JLabel label = (JLabel)component;
            // First column: bold, padded, left-aligned text in this row's colors. Other columns
            // render as the base row does, then show this text.
            if (striped) {
                styleLabel(component, 0);

            } else {

                super.renderCell(rowData, column, component, selected, focused);
                label.setText(text);
            }

            if (component instanceof PriceTextRenderer)
                ((PriceTextRenderer)component).cancelTickDot();
        }
    }


    protected boolean isStriped(TableContext rowData, IColumn column) {
        // Stays -1 when the column is not found or there is no column list, which the default
        // isStripedRow treats as not striped.
        int index = -1;
        if (rowData instanceof InputAcceptingModel)
           index = ((InputAcceptingModel)rowData).getModel().getColumns().indexOf(column);
        else if (rowData.getColumnList() != null)
           index = rowData.getColumnList().indexOf(column);
        // Precondition: rowData is also a ColumnedTableModel, otherwise this cast throws
        // ClassCastException.
        return isStripedRow((ColumnedTableModel)rowData, index);
    }

    // Only the first column gets the label style.
    protected boolean isStripedRow(ColumnedTableModel rowData, int row) {
        return row == 0;
    }


    public void styleLabel(Component component, int alignment) {
        if (component instanceof JLabel) {

            JLabel label = (JLabel)component;

            label.setHorizontalAlignment(SwingConstants.LEFT);
            label.setOpaque(true);
            label.setText(text);
            // The cell style's font made bold; subclasses can change the base font through
            // getCellFont.
            label.setFont(SwingUiUtils.boldFont(getCellFont(component)));
            applyColors(label);

            label.setBorder(BasicCellRenderer.PADDED_BORDER);
        }
    }


    protected void applyColors(Component component) {
        component.setForeground(foreground);
        component.setBackground(background);
    }


    protected Font getCellFont(Component component) {
        return getCellStyle().getFont();
    }


    @Override
    public void handleMouseClick(TableContext rowData, IColumn column, MouseEvent event) {

        if (getRenderKind() == 8)
            if (isStriped(rowData, column))
                if (rowData instanceof EditableTableContext) {
                    // Arms the flag before editCellAt, so the isCellEditable check then passes;
                    // the editor opens in column 0 at this row's index.
                    editing = true;
                    ((EditableTableContext)rowData).getTable().editCellAt(rowData.indexOfRow(this), 0);
                    return;
                }

        // Any other column, render kind or non-editable context gets the base click handling.
        super.handleMouseClick(rowData, column, event);
    }


    @Override
    public boolean isCellEditable(TableContext rowData, IColumn column) {
        // The flag is read and cleared in one call, so one click allows one editability check.
        final boolean b4 = editing || super.isCellEditable(rowData, column);
        editing = false;
        return b4;
    }


    @Override
    public TableCellEditor getCellEditor(TableContext rowData, IColumn column) {
        // Every column of this row edits with NoteColumn's shared editor.
        return NoteColumn.editor;
    }


    @Override
    public void prepareEditor(TableContext rowData, IColumn column, Component component, boolean isEditor) {
        if (component instanceof JTextField) {
            ((JTextField)component).setText(text);
            // Further setup runs later through EditorSetupTask, after the text is filled in here.
            StringUtils.runLater(new EditorSetupTask(this, component));
        } else super.prepareEditor(rowData, column, component, isEditor);
    }

    public void startEditAt(TableContext rowData, int column) {
        if (rowData instanceof EditableTableContext) {
            // Unlike handleMouseClick, any column index can be given; contexts that cannot edit
            // are ignored.
            editing = true;
            ((EditableTableContext)rowData).getTable().editCellAt(rowData.indexOfRow(this), column);
        }
    }

    @Override
    public void setCellValue(TableContext rowData, IColumn column, Object value) {
        if (getRenderKind() == 8)
            if (isStriped(rowData, column)) {
                // The edited value replaces the row text, and the base row's value handling is
                // skipped.
                this.text = StringUtils.asString(value);
                return;
            }

        super.setCellValue(rowData, column, value);
    }


    @Override
    public void onActivate() {
    }
    @Override
    public void onDeactivate() {
    }


    @Override
    public Column getColumn(Layout layout, int column) {
        return layout.getColumn(column);
    }


    @Override
    public int compareRows(ColumnRow row) {
        // A comparator set through setComparator takes precedence and receives this row first.
        if (this.comparator != null)
            return this.comparator.compare(this, row);
        else
            return super.compareRows(row);
    }


    public int getSortKey(ColumnedTableModel tableModel) { return 0; }


    public int findColumn(JTable table, Point point, int start) {
        return findVisibleColumn(table, point, start);
    }

    public boolean isResizableRow() {
        return true;
    }

    public static int findVisibleColumn(JTable table, Point point, int start) {
        // columnAtPoint gives -1 for a point outside every column.
        int column = table.columnAtPoint(point);
        boolean isCustomTable = table instanceof CustomTable;
        if (isCustomTable) {
          CustomTable ct = (CustomTable)table;
          // Extend over the ticker and news columns that follow.
          for (int i = column + 1; i < ct.getColumnCount(); i++) {
            Column c = ct.getColumn(i, start);
            if (!((c instanceof SharedTickerColumn) || (c instanceof AbstractNewsColumn)))
              break;
            column = i;
          }
        }
        // Clamps the low end to 0. A point left of the table gives -1; if column 0 is not ticker
        // or news, the loop stops at once and 0 is returned.
        return Math.max(Math.min(column, table.getColumnCount()), 0);
    }

    public void applyFont(Component comp, Container c, Font f) { comp.setFont(f); }
    public boolean isHoverable() { return true; }
    public void applyStyle(Component c, int sectionFont, WintabColorSchemaStyle style) {
    }

    /**
     * Sorting must only compare against ColumnRow objects, since the argument is cast.
     */
    @Override
    public int compareTo(Object o) { return compareRows((ColumnRow) o); }

}
