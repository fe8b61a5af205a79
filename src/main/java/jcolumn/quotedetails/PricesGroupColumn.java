package jcolumn.quotedetails;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.CellRendererPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

import javax.swing.JComponent;

import jclient.AppContext;
import jclient.ColumnRow;

import jcolumn.Column;
import jcolumn.ColumnContext;
import jcolumn.ColumnContextList;
import jcolumn.Columns;

import jtable.basic.ColumnedTableModel;

import veldaren.table.sparse.AggregateCellRenderer;

import trader.common.tag.ActionTag;

/**
 * A column whose cell shows a group of values side by side, as sub-columns of equal width; a
 * click is told apart by the sub-column it lands on.
 */
public abstract class PricesGroupColumn extends QuoteDetailsColumn {
    private final int groupWidth;
    private final Columns columns = new Columns();
    /** The group's cells are drawn by one aggregate renderer, which the sub-columns' cells are put in. */
    private final AggregateCellRenderer groupRenderer = new AggregateCellRenderer();

    protected PricesGroupColumn(int id, int groupWidth, ColumnContext context) {
        // The help id is 0, and the single context is wrapped into a list of its own.
        super(id, 0, new ColumnContextList(context));
        // At least 1, so findColumnAt always maps a point inside the cell to a sub-column from 0
        // to groupWidth - 1.
        this.groupWidth = Math.max(1, groupWidth);
    }

    @Override
    public javax.swing.table.TableCellRenderer getCellRenderer(ColumnedTableModel model) {
        // The column has one renderer instance, and every row of every model gets it back.
        return groupRenderer;
    }

    /** The number of sub-columns. */
    public int getGroupWidth() {
        return groupWidth;
    }

    /** The action the group stands for in menus; null for none. */
    public ActionTag getActionTag() {
        return null;
    }

    /** The sub-column under the mouse, from 0; -1 when the mouse is outside the cell. */
    protected int findColumnAt(JComponent c, MouseEvent e, Rectangle cellBounds) {
        // The x position is taken from the cell's left edge rather than from the table's.
        int x = e.getX() - cellBounds.x;
        // A zero or negative width has no point inside it; this also keeps the division below from
        // dividing by zero.
        if (x < 0 || x >= cellBounds.width || cellBounds.width <= 0) {
            return -1;
        }
        // Equal slices of the width: width 300, groupWidth 3 and x 150 give 150 * 3 / 300 = 1, and
        // x 299 gives 897 / 300 = 2.
        return x * groupWidth / cellBounds.width;
    }

    /** The sub-columns the group shows, left to right. */
    public Columns getColumns() {
        return columns;
    }

    /** Adds a line of a sub-column's tooltip to the group's tooltip; empty lines are left out. */
    protected void appendToolTip(StringBuilder sb, String text) {
        if (text == null || text.length() == 0) {
            return;
        }
        // Only the first line adds <html>, so the tooltip is read as HTML and the later <br> marks
        // break the lines.
        sb.append(sb.length() == 0 ? "<html>" : "<br>").append(text);
    }

    /** The title of the group's cell; the group's action by default. */
    public ActionTag getGroupTitle() {
        return getActionTag();
    }

    /** The same as getGroupTitle. */
    public ActionTag getGroupTag() {
        return getGroupTitle();
    }

    /** The sub-columns, by their column ids; ids of no known column are left out. */
    protected void setSubColumns(Integer[] ids) {
        // Clears first, so the ids replace the sub-columns rather than adding to those already
        // there.
        columns.clear();
        addEmbeddedColIds(ids);
    }

    /** The same as setSubColumns. */
    protected void setIncludedFields(Integer[] ids) {
        setSubColumns(ids);
    }

    /** Adds sub-columns by their column ids after the ones there. */
    protected void addEmbeddedColIds(Integer[] ids) {
        for (Integer id : ids) {
            // A null id is skipped, and so is an id that Column.forId maps to no column; the rest
            // keep the array's order.
            Column column = id == null ? null : Column.forId(id.intValue());
            if (column != null) {
                columns.add(column);
            }
        }
    }

    /** The same as getColumns. */
    public Columns getSubColumns() {
        return getColumns();
    }

    /**
     * Titles the group's cell with the tag; the renderer takes it at the stack position given by
     * the level.
     */
    protected void applyTagWithLevel(Component renderer, ActionTag tag, int level) {
        if (renderer instanceof AggregateCellRenderer) {
            AggregateCellRenderer cell = (AggregateCellRenderer) renderer;
            cell.setTitleSpan(tag == null ? "" : tag.getText(), level, 0);
            // Copies the renderer's stack components into a new list, as they are right after the
            // title is set.
            tagDecorations = new ArrayList<Component>(cell.getStackComponents());
        } else {
            // Any other renderer puts no decorations in, and the ones from an earlier tag are
            // dropped.
            tagDecorations = new ArrayList<Component>();
        }
    }

    /** Titles the group's cell with the tag at the renderer's default title position. */
    protected void applyTag(Component renderer, ActionTag tag) {
        applyTagWithLevel(renderer, tag, 4);
    }

    /** The components the last applied tag put into the cell: its title and the marks around it. */
    protected List<Component> getTagDecorations() {
        return tagDecorations;
    }

    private List<Component> tagDecorations = new ArrayList<Component>();
    /**
     * -1 means the mouse is over none of the group's sub-columns.
     */
    private int hoverIndex = -1;

    /** The sub-column the mouse is over, as findColumnAt gave it; -1 while the mouse is elsewhere. */
    protected int getHoverIndex() {
        return hoverIndex;
    }

    public void mouseEntered(ColumnRow row, MouseEvent e) {
        // Entering and moving both work the sub-column out again from the event.
        hoverIndex = columnAt(e);
    }

    public void mouseMoved(ColumnRow row, MouseEvent e) {
        hoverIndex = columnAt(e);
    }

    public void mouseExited(ColumnRow row, MouseEvent e) {
        hoverIndex = -1;
    }

    /** The width the column is shown with now. */
    protected int getCurrentWidth() {
        return getWidth();
    }

    /** The description of the group, as its header tooltip gives it. */
    protected String getDescription(ColumnedTableModel model) {
        return getTooltip(model);
    }

    /** Adds the text as a line of its own; empty texts are left out. */
    protected void appendLine(StringBuilder sb, String text) {
        if (text == null || text.length() == 0) {
            return;
        }
        if (sb.length() > 0) {
            sb.append('\n');
        }
        sb.append(text);
    }

    /**
     * The sub-column under the mouse of a table event, as findColumnAt tells it for the cell's
     * rendered component; -1 outside the group's cells.
     */
    protected int columnAt(MouseEvent e) {
        Point cell = cellAt(e);
        if (cell == null) {
            return -1;
        }
        // cellAt gives a cell only when the event came from a JTable, so this cast holds.
        JTable table = (JTable) e.getSource();
        // cellAt gives the cell as (column, row), so the row is in y and the column in x.
        int row = cell.y;
        int col = cell.x;
        Rectangle cellBounds = table.getCellRect(row, col, false);
        // The renderer component is set up for this cell just as it would be for painting.
        Component c = table.prepareRenderer(table.getCellRenderer(row, col), row, col);
        if (!(c instanceof JComponent)) {
            return -1;
        }
        // The component is sized to the cell and laid out, so it and its children have the
        // geometry of the painted cell.
        c.setBounds(0, 0, cellBounds.width, cellBounds.height);
        layoutTree(c);
        return findColumnAt((JComponent) c, e, cellBounds);
    }

    /** The table cell under the mouse of a table event, as (view column, view row); null outside the cells. */
    private static Point cellAt(MouseEvent e) {
        // Events from the header or from any other component fall on no cell.
        if (!(e.getSource() instanceof JTable)) {
            return null;
        }
        JTable table = (JTable) e.getSource();
        int row = table.rowAtPoint(e.getPoint());
        int col = table.columnAtPoint(e.getPoint());
        return row < 0 || col < 0 ? null : new Point(col, row);
    }

    /** True when the mouse of the table event is over one of the components of the cell. */
    protected boolean isHoveringComponents(ColumnedTableModel model, Object row, MouseEvent e, List components) {
        // With no components to test there is no hit, and the cell is not looked up.
        Point cell = components == null ? null : cellAt(e);
        if (cell == null) {
            return false;
        }
        // cellAt only gives a cell for a JTable source, so this cast holds.
        Rectangle cellBounds = ((JTable) e.getSource()).getCellRect(cell.y, cell.x, false);
        for (Object o : components) {
            if (!(o instanceof Component)) {
                continue;
            }
            Component component = (Component) o;
            // Starts from the component's own origin, with its parent offsets still to be added.
            Rectangle bounds = new Rectangle(component.getSize());
            // Each ancestor's offset up to the cell's renderer turns the bounds into cell coordinates.
            for (Component c = component; c != null && !(c instanceof AggregateCellRenderer)
                    && !(c.getParent() instanceof CellRendererPane); c = c.getParent()) {
                bounds.translate(c.getX(), c.getY());
            }
            // Moves from cell coordinates into table coordinates, the same as the event's point.
            bounds.translate(cellBounds.x, cellBounds.y);
            if (bounds.contains(e.getPoint())) {
                return true;
            }
        }
        return false;
    }

    /** The tooltip of the sub-column under the mouse; empty when there is none. */
    protected String getHoverTooltip(ColumnedTableModel model, Object row, MouseEvent e) {
        int index = columnAt(e);
        Column hovered = null;
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getId() == index) {
                hovered = columns.get(i);
            }
        }
        // Falls back to the sub-column at that position when no column id matched; -1 matches
        // none.
        if (hovered == null && index >= 0 && index < columns.size()) {
            hovered = columns.get(index);
        }
        String text = hovered == null ? null : hovered.getTooltip(model, row, e);
        // Never null, so callers always get a string.
        return text == null ? "" : text;
    }

    private static void layoutTree(Component c) {
        if (c instanceof Container) {
            ((Container) c).doLayout();
            for (Component child : ((Container) c).getComponents()) {
                layoutTree(child);
            }
        }
    }

    /** Titles the cell with the tag over titleSpan of the itemCount items. */
    protected void prepareGroupCell(Component renderer, ActionTag tag, int titleSpan, int itemCount) {
        applyTagWithLevel(renderer, tag, titleSpan);
    }

    /** The same as prepareGroupCell. */
    protected void setupGroupRenderer(Component renderer, ActionTag tag, int titleSpan, int itemCount) {
        prepareGroupCell(renderer, tag, titleSpan, itemCount);
    }

    /**
     * Renders the row in each sub-column, each into a label of its own, copying the look of the
     * group's renderer; the labels come back left to right.
     */
    protected List<Component> renderSubColumns(ColumnedTableModel model, Object row, Columns subColumns,
            Component renderer, boolean selected, boolean hasFocus) {
        List<Component> result = new ArrayList<Component>();
        for (int i = 0; i < subColumns.size(); i++) {
            // A new label for each sub-column on every call, so nothing from one row carries over
            // to the next.
            JLabel label = new JLabel();
            label.setFont(renderer.getFont());
            label.setForeground(renderer.getForeground());
            // Transparent so the group cell's background shows through behind each value.
            label.setOpaque(false);
            // The sub-column draws its value for the row into the label, in the group's font and
            // colour set just above.
            subColumns.get(i).renderCell(model, row, label, selected, hasFocus);
            result.add(label);
        }
        return result;
    }

    /** The same as renderSubColumns. */
    protected List<Component> renderColumns(ColumnedTableModel model, Object row, Columns subColumns,
            Component renderer, boolean selected, boolean hasFocus) {
        return renderSubColumns(model, row, subColumns, renderer, selected, hasFocus);
    }

    /** The same as renderSubColumns. */
    protected List<Component> createSubRenderers(ColumnedTableModel model, Object row, Columns subColumns,
            Component renderer, boolean selected, boolean hasFocus) {
        return renderSubColumns(model, row, subColumns, renderer, selected, hasFocus);
    }

    /** The components side by side in a transparent panel, inside the padding. */
    protected JPanel createPaddedPanel(List<Component> components, Insets padding) {
        JPanel panel = new JPanel();
        // X_AXIS lays the components out side by side, in list order.
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.setOpaque(false);
        // The padding is given as an empty border, so it takes space but draws nothing.
        panel.setBorder(new EmptyBorder(padding));
        for (Component component : components) {
            panel.add(component);
        }
        return panel;
    }

    /** The table the group is shown in, as far as its cells need it. */
    public interface GroupTable {
        /** The font the table's cells start from. */
        Font getBaseFont();
    }

    /** The table of the group's cells: they start from the session's base font. */
    protected GroupTable getTable() {
        // GroupTable has one method, so a lambda does; it reads the session's base font on each
        // call, so later changes to it show.
        return () -> AppContext.getInstance().getBaseFont();
    }
}
