/*
 * Builds a one-row JTable for each node description and uses it both to paint tree cells and to
 * fill a ComparableTreeNode tree. Each model wraps a TableRendererHelper$INode and builds child
 * models for that node's child nodes, recursively, in its constructor. populate asks the node for
 * the rows under a parent object, adds a HeaderNode, then one ValueNode per non-null row, and
 * recurses into the child models. setRoot and getRendererComponent point the one shared table at a
 * single row object before it is measured or painted, so a single table serves every row of its
 * level.
 */
package feature.diagnostics.tradingsummary;

import java.awt.Color;
import java.awt.Component;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import feature.diagnostics.ComparableTreeNode;

final class NodeTableModel
extends AbstractTableModel {
    private final JTable table;
    private final String[] columnNames;
    private final TableRendererHelper$INode node;
    /**
     * Row object whose columns the table's single row shows; setRoot and getRendererComponent
     * overwrite it, so the table always displays whichever value was set last.
     */
    private Object currentValue;
    /**
     * One child model per child node, created once in the constructor and reused for every row
     * populate visits.
     */
    private final NodeTableModel[] childModels;

    public String getNodeName() {
        return this.node.getClass().getSimpleName();
    }

    @Override
    public String getColumnName(int column) {
        return this.columnNames[column];
    }

    public Object getValueAt(int row, int column) {
        return this.cellValue(column);
    }

    public Object cellValue(int column) {
        return this.node.getValue(this.currentValue, column);
    }

    public int getColumnCount() {
        return this.columnNames.length;
    }

    /**
     * A single row because the table shows one row object at a time, read through currentValue.
     */
    public int getRowCount() {
        return 1;
    }

    NodeTableModel(TableRendererHelper$INode node) {
        super();
        this.node = node;
        this.columnNames = this.node.getColumnNames();
        TableRendererHelper$INode[] nodes = node.getChildNodes();
        this.childModels = new NodeTableModel[nodes.length];
        // Recursion stops at nodes whose getChildNodes returns an empty array, such as the trades
        // node.
        for (int x = 0; x < nodes.length; ++x) {
            this.childModels[x] = new NodeTableModel(nodes[x]);
        }
        this.table = new JTable(this);
        this.table.setGridColor(Color.LIGHT_GRAY);
        this.table.setShowVerticalLines(true);
        this.table.setPreferredSize(null);
        TableColumnModel cm = this.table.getColumnModel();
        // The header's default renderer is cast to JLabel and reused only to measure header text.
        JLabel h = (JLabel)this.table.getTableHeader().getDefaultRenderer();
        // widen each column so its header text fits
        for (int x = 0; x < this.getColumnCount(); ++x) {
            TableColumn col = cm.getColumn(x);
            h.setText(this.getColumnName(x));
            // A header whose text is 60 px wide gives an extent of 80; the minimum width is only
            // ever raised, never lowered.
            int extent = h.getPreferredSize().width + 20;
            if (extent > col.getMinWidth()) {
                col.setMinWidth(extent);
            }
        }
        for (int x = 0; x < this.getColumnCount(); ++x) {
            // Caps every column at 280 px so that long values cannot stretch the table without
            // limit.
            cm.getColumn(x).setMaxWidth(280);
        }
    }

    Component getRendererComponent(Object value, boolean sel, boolean expanded) {
        this.currentValue = value;
        // A null background lets the table fall back to its parent's background when the cell is
        // not selected.
        this.table.setBackground(sel ? SummaryTreeView.getRenderer().getBackgroundSelectionColor() : null);
        this.table.setForeground(expanded ? Color.LIGHT_GRAY : Color.BLACK);
        return this.table;
    }

    /**
     * Returns false when the node yields a null or empty row collection, which lets the caller
     * leave out empty group nodes.
     */
    boolean populate(ComparableTreeNode tn, Object row) {
        Collection rowObjects = this.node.getRows(row);
        if (rowObjects == null) return false;
        if (rowObjects.isEmpty()) {
            return false;
        }
        // The header row is added before the values, and sortChildren later fixes its final
        // position.
        tn.addChild(new HeaderNode(tn, this));
        Iterator iterator = rowObjects.iterator();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            if (obj == null) continue;
            ValueNode nn = new ValueNode(tn, this, obj);
            tn.addChild(nn);
            // With more than one child model, each child's rows go under an OrderManager named
            // after the child node's class; that group is attached only when populate returned
            // true. With exactly one child model, its rows hang directly under the value node.
            if (this.childModels.length > 1) {
                // several child tables: group each under its own labelled node
                for (NodeTableModel ctm : this.childModels) {
                    OrderManager childNode = new OrderManager(nn, ctm.getNodeName());
                    if (ctm.populate(childNode, obj)) {
                        nn.addChild(childNode);
                    }
                }
            } else if (this.childModels.length == 1) {
                this.childModels[0].populate(nn, obj);
            }
        }
        tn.sortChildren();
        return true;
    }

    /**
     * Sizes each column to this row object's rendered value: preferred width plus 10, or 40 when
     * the renderer returns null, capped at 280. When sharedFlag is set, the loop exits before any
     * column is touched.
     */
    void setRoot(Object obj) {
        boolean flag = SummaryTreeView.sharedFlag;
        this.currentValue = obj;
        this.table.setPreferredSize(null);
        TableColumnModel cm = this.table.getColumnModel();
        TableCellRenderer renderer = this.table.getCellRenderer(0, 0);
        int x = 0;
        do {
            if (x >= this.getColumnCount()) break;
            TableColumn column = cm.getColumn(x);
            Component rendererComponent = renderer.getTableCellRendererComponent(this.table, this.cellValue(x), true, true, 0, x);
            // For example, a value rendered 50 px wide asks for a minimum width of 60.
            Integer width = rendererComponent == null ? 40 : rendererComponent.getPreferredSize().width + 10;
            if (!flag) {
                if (width > column.getMinWidth()) {
                    column.setMinWidth(width);
                    column.setMaxWidth(280);
                }
                ++x;
            }
            if (flag) break;
        } while (true);
    }

    /**
     * Static accessors that give ValueNode and the view access to the private fields.
     */
    static TableRendererHelper$INode getNode(NodeTableModel model) {
        return model.node;
    }

    static JTable getTable(NodeTableModel model) {
        return model.table;
    }
}
