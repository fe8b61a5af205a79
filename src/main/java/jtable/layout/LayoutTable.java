package jtable.layout;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import jcolumn.Layout;

import trader.common.data.table.ColumnTable;

/**
 * A table shown by its column layout: the model makes the columns, renders the cells, and takes
 * the clicks and tooltips.
 */
public class LayoutTable extends JTable implements ColumnTable {
    private final InputAcceptingModel layoutModel;

    public LayoutTable(InputAcceptingModel model) {
        super(model);
        this.layoutModel = model;
        // Columns come only from the layout model. Otherwise a structure change in the table model
        // would let JTable rebuild default columns and drop the layout's columns.
        setAutoCreateColumnsFromModel(false);
        setColumnModel(model.createColumnModel(this));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int row = rowAtPoint(e.getPoint());
                int col = columnAtPoint(e.getPoint());
                if (row >= 0 && col >= 0) {
                    // Points give view columns, which move when the user drags them. The model
                    // works in model columns, so each call converts.
                    layoutModel.handleClick(row, convertColumnIndexToModel(col), e);
                }
            }
        });
        // Any tooltip text registers the table with the ToolTipManager, so
        // getToolTipText(MouseEvent) is asked for each cell.
        setToolTipText("");
    }

    public InputAcceptingModel layoutModel() {
        return layoutModel;
    }

    /** Drops the table's rows and stops showing the model. */
    public void destroy() {
        layoutModel.clearRows();
        setModel(new DefaultTableModel());
    }

    @Override
    public Layout columnLayout() {
        return layoutModel.getLayout();
    }

    @Override
    public void columnLayout(Layout layout) {
        layoutModel.setLayout(layout);
        // Rebuilt after setLayout, since the column model is made from the model's current layout.
        setColumnModel(layoutModel.createColumnModel(this));
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        // Chosen per model column, so a renderer follows its column when the column is moved.
        return layoutModel.getCellRenderer(row, convertColumnIndexToModel(column));
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component comp = super.prepareRenderer(renderer, row, column);
        layoutModel.configureRenderer(this, comp, row, convertColumnIndexToModel(column), isRowSelected(row), false);
        return comp;
    }

    @Override
    public String getToolTipText(MouseEvent e) {
        int row = rowAtPoint(e.getPoint());
        int col = columnAtPoint(e.getPoint());
        if (row < 0 || col < 0) {
            // Outside any cell there is no tooltip.
            return null;
        }
        return layoutModel.getToolTip(row, convertColumnIndexToModel(col), e);
    }
}
