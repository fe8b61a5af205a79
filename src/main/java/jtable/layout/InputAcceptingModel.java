package jtable.layout;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import jclient.ColumnRow;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;

import trader.common.data.table.InputAccepter;

/**
 * The model of a table laid out by a column layout, whose rows may take what the user types:
 * the columns are the layout's shown columns, and an InputAccepter takes the input.
 */
public class InputAcceptingModel extends ColumnedTableModel implements OrderListener {
    private Layout layout;
    private final LayoutContext layoutContext;
    private final boolean placementTable;
    /**
     * Never null: the setter and destroy fall back to DEFAULT.
     */
    private InputAccepter inputAccepter = InputAccepter.DEFAULT;

    /**
     * @param placementTable whether orders are placed in the table, so its cells may be edited
     */
    public InputAcceptingModel(Layout layout, LayoutContext layoutContext, boolean placementTable) {
        // columnsOf is static because it runs before the fields are set; a null layout gives no
        // columns.
        super(columnsOf(layout));
        this.layout = layout;
        this.layoutContext = layoutContext;
        this.placementTable = placementTable;
    }

    private static ColumnList columnsOf(Layout layout) {
        ColumnList columns = new ColumnList();
        if (layout != null) {
            columns.addAll(layout.getColumns());
        }
        return columns;
    }

    /**
     * A colour a little apart from the given one, for headers and alternate rows: darker on a
     * light colour, lighter on a dark one.
     */
    public static Color shade(Color color) {
        // Brightness weights green most: white is 255 and gets 243,243,243; black is 0 and gets
        // 20,20,20. Alpha is kept.
        int brightness = (color.getRed() * 299 + color.getGreen() * 587 + color.getBlue() * 114) / 1000;
        int delta = brightness > 128 ? -12 : 20;
        return new Color(clamp(color.getRed() + delta), clamp(color.getGreen() + delta),
                clamp(color.getBlue() + delta), color.getAlpha());
    }

    private static int clamp(int value) {
        // Keeps each channel in 0..255, as Color rejects any value outside.
        return Math.max(0, Math.min(255, value));
    }

    @Override
    public Layout getLayout() {
        return layout;
    }

    /** Shows the layout: its shown columns become the model's columns. */
    public void setLayout(Layout layout) {
        this.layout = layout;
        // The same list is refilled, so whoever holds getColumnList sees the new columns; the
        // event rebuilds the table's columns.
        getColumnList().clear();
        getColumnList().addAll(columnsOf(layout));
        fireTableStructureChanged();
    }

    /** The model holding the columns. */
    public ColumnedTableModel getModel() {
        return this;
    }

    public InputAccepter getInputAccepter() {
        return inputAccepter;
    }

    public void setInputAccepter(InputAccepter inputAccepter) {
        this.inputAccepter = inputAccepter == null ? InputAccepter.DEFAULT : inputAccepter;
    }

    /** The column model the table shows, made by the layout context when there is one. */
    public TableColumnModel createColumnModel(JComponent table) {
        // Without a layout context the columns make the column model themselves.
        return layoutContext != null ? layoutContext.createColumnModel(table, layout, layoutContext)
                : getColumns().createColumnModel();
    }

    @Override
    public ColumnRow getRow(int row) {
        Object value = super.getRow(row);
        // A row object that is not a ColumnRow reads as null.
        return value instanceof ColumnRow ? (ColumnRow) value : null;
    }

    /** The row at the table row; the column does not matter. */
    public ColumnRow getRowAt(int row, int col) {
        return getRow(row);
    }

    @Override
    public Column getColumn(int col, int row) {
        IColumn column = getColumnAt(col, row);
        return column instanceof Column ? (Column) column : null;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // A table that does not place orders never edits a cell, whatever the base model allows.
        return placementTable && super.isCellEditable(row, col);
    }

    public TableCellRenderer getCellRenderer(int row, int col) {
        return getRendererAt(row, col);
    }

    /** The column of the cell takes the click; a double click is told apart. */
    public void handleClick(int row, int col, MouseEvent e) {
        IColumn column = getColumnAt(col, row);
        if (column == null) {
            return;
        }
        // The first click of a double click still reaches onClick; any later click, a triple click
        // too, goes to onDoubleClick.
        if (e.getClickCount() > 1) {
            column.onDoubleClick(this, getRow(row), e);
        } else {
            column.onClick(this, getRow(row), e);
        }
    }

    public String getToolTip(int row, int col, MouseEvent e) {
        IColumn column = getColumnAt(col, row);
        return column == null ? null : column.getTooltipAt(this, getRow(row), e);
    }

    @Override
    public void configureRenderer(JTable table, Component comp, int row, int col, boolean selected, boolean hasFocus) {
        // Rendering never reports a drag; editing follows the table.
        customizeCell(table, comp, getRow(row), getColumn(col, row), row, col, false, table.isEditing());
    }

    /** Fills the renderer component of a cell; subclasses colour it further. */
    public void customizeCell(JTable table, Component comp, ColumnRow token, Column c, int row, int col,
            boolean isDragging, boolean isEditing) {
        if (c != null) {
            // The cell is always rendered as not focused.
            c.renderCell(this, token, comp, table.isRowSelected(row), false);
        }
    }

    /** Drops the rows and the input accepter. */
    public void destroy() {
        // The layout and the columns are kept.
        clearRows();
        inputAccepter = InputAccepter.DEFAULT;
    }
}
