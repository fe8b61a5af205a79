/*
 * Renders a table cell as one row: an optional icon column followed by a stack panel holding a
 * title header, a side bar and content components. Each getTableCellRendererComponent call clears
 * the previous cell through resetFor and then passes this panel to the model's applyRenderer, so
 * that call rebuilds the content on the same instance. Because one panel serves every cell, the
 * settings upperCase, stacked, labelColor, indent and the cached border and side bar carry over
 * between cells, while the children are rebuilt each time. prepareCell and copyLabel turn another
 * column's renderer output into a detached copy that can be added to the stack.
 */
package veldaren.table.sparse;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.plaf.LabelUI;
import javax.swing.table.TableCellRenderer;

import feature.search.recorder.RecordableContainer;

import jclient.AppContext;

import jcolumn.Column;
import jcolumn.PriceTextRenderer;
import jcolumn.quotedetails.LastGroupColumn;

import jtable.basic.CellRendererModel;
import jtable.basic.ColumnedTableModel;

import veldaren.wintab.PanelLayout;

import jutils.StringUtils;

import trader.common.SideBar;
import trader.common.SwingUiUtils;

import obtator.jutils.AppFlags;

public class AggregateCellRenderer extends JPanel implements TableCellRenderer,
        RecordableContainer {
    public static final int ICON_GAP = 12;
    private static final String NAME = "Table.aggregateRenderer";
    private static final String ICON_PANEL_NAME = "IconPanel";
    private final static Border EMPTY_BORDER = BorderFactory.createEmptyBorder(1, 0, 0, 1);

    /**
     * Restores colors, font and border for the next cell. It also empties the stack and header
     * panels and hides the icon, so nothing from the previous cell stays. Selection colors are
     * used only when the SparseTable allows selection and the cell is selected.
     */
    protected void resetFor(final JTable table, final boolean isSelected) {
        final SparseTable tb = (SparseTable) table;

        if (tb.isSelectionEnabled() && isSelected) {
            super.setForeground(table.getSelectionForeground());
            super.setBackground(table.getSelectionBackground());
        } else {
            super.setForeground(table.getForeground());
            super.setBackground(table.getBackground());
        }
        setFont(table.getFont());
        setBorder(null);
        stackPanel.removeAll();
        headerPanel.removeAll();
        iconLabel.setIcon(null);
        iconLabel.setBorder(null);
        iconPanel.setVisible(false);
    }


    public List getStackComponents() {
      return Arrays.asList(stackPanel.getComponents());
    }

    /**
     * In a table the parent is usually the CellRendererPane and the grandparent is the table. The
     * panel skips painting its background when that grandparent is opaque and already has the same
     * color, and otherwise keeps the normal opacity.
     */
    @Override public boolean isOpaque() {
        final Color back = getBackground();
        Component p = getParent();

        if (p != null) {
            p = p.getParent();
        }

        // Not opaque when the grandparent already paints the same background.
        final boolean parentOpaque = (back != null) && (p != null) && back.equals(p
                .getBackground()) && p.isOpaque();

        return !parentOpaque && super.isOpaque();
    }

    /**
     * Clearing the background after a look-and-feel change leaves it unset until resetFor copies
     * the table's colors.
     */
    @Override public void updateUI() {
        super.updateUI();
        setBackground(null);
    }

    public void setLabelColor(final Color color) {
        labelColor = color;
    }

    private static final AppContext getSettings() {
        return AppContext.instance();
    }

    /**
     * Builds the row as: icon strut, icon panel, 2-pixel gap strut, then a BorderLayout container.
     * The stack panel sits in that container's NORTH slot, so it keeps its preferred height at the
     * top of the cell and spans the full width. All inner parts are non-opaque, so only this panel
     * paints a background.
     */
    public AggregateCellRenderer() {
        boolean codeImpacted = SparseTable.legacyFlag;

        setLayout(new AggregateBoxLayout(this, "Renderer", this, BoxLayout.LINE_AXIS));
        iconPanel = new JPanel();
        iconPanel.setLayout(new AggregateBoxLayout(this, ICON_PANEL_NAME, iconPanel, BoxLayout.PAGE_AXIS));
        iconPanel.add(iconLabel);
        add(iconStrut);
        add(iconPanel);
        add(gapStrut);
        SwingUiUtils.bindVisibility(iconPanel, iconStrut);
        SwingUiUtils.bindVisibility(iconPanel, gapStrut);
        iconPanel.setVisible(false);
        titleLabel = new JLabel();
        headerPanel.setOpaque(false);
        final JPanel container = new JPanel(new BorderLayout());
        
        stackPanel = new JPanel();
        stackPanel.setLayout(new AggregateBoxLayout(this, "StackPanel", stackPanel, BoxLayout.PAGE_AXIS));
        container.add(stackPanel, BorderLayout.NORTH);
        add(container);
        container.setOpaque(false);
        stackPanel.setOpaque(false);
        iconLabel.setOpaque(false);
        iconPanel.setOpaque(false);
        iconStrut.setOpaque(false);
        gapStrut.setOpaque(false);
        
        setOpaque(true);

        setName(NAME);        
        if (codeImpacted) {
            AppFlags.toggled = !AppFlags.toggled; 
        }
    }

    public void enableUpperCase() {
        upperCase = true;
    }

    /**
     * The early returns keep the current layout object when the requested orientation is already
     * active. stacked starts false to match the PAGE_AXIS layout set in the constructor. Values
     * other than 0 to 3 are ignored.
     */
    public void setStackLayout(final int stackLayout) {
        // Layouts 0 and 2 stack side by side, 1 and 3 one above the other.
        switch (stackLayout) {
            case 0:
            case 2:
                if (stacked) {
                    return;
                }
                stacked = true;
                stackPanel.setLayout(new AggregateBoxLayout(this, "StackPanel", stackPanel, BoxLayout.LINE_AXIS));
                break;
            case 1:
            case 3:
                if (!stacked) {
                    return;
                }
                stacked = false;
                stackPanel.setLayout(new AggregateBoxLayout(this, "StackPanel", stackPanel, BoxLayout.PAGE_AXIS));
                break;
            default:
                break;
        }
    }

    /**
     * Delegates to setTitleIndent with no indent. That uses stack position 4, so in the unstacked
     * case the title goes to the EAST side.
     */
    public void setTitle(final String title) {
        setTitleIndent(title, 0);
    }

    public void setTitleIndent(final String title, final int indent) {
        setTitleSpan(title, 4, indent);
    }

    public void setTitleSpan(final String title, final int stackPosition,
            final int indent) {
        setTitleStyled(title, stackPosition, indent, null);
    }

    /**
     * Adds the title header, plus a side bar when unstacked, to the stack. It then, outside
     * compact display, pads the stack's top so it is as tall as a plain "0" label.
     */
    public void setTitleStyled(final String title, final int stackPosition,
            final int indent,final Component comp) {

        // Upper-casing applies only after enableUpperCase and only to non-empty text, so null or
        // "" is set unchanged.
        final String cased = upperCase && StringUtils.isNotEmpty(title) ? title.toUpperCase() : title;

        titleLabel.setText(cased);
        final Font base = getFont();

        titleLabel.setFont(SwingUiUtils.smallerFont(base));

        titleLabel.setOpaque(false);
        // An indent border is applied only for a positive indent, and only at stack position 2 or
        // in the stacked layout. It is rebuilt only when the indent differs from the cached one;
        // for example, 8 after 8 reuses the cached border.
        if ((indent > 0) && ((stackPosition == 2) || stacked)) {
            if ((this.indent != indent) || (indentBorder == null)) {
                indentBorder = BorderFactory.createEmptyBorder(0, indent, 0, 0);
                this.indent = indent;
            }
            titleLabel.setBorder(indentBorder);
        }
        if (labelColor != null) {
            titleLabel.setForeground(labelColor);
        }
        // In the side-by-side layout the header's maximum size is capped at the title's minimum
        // size, so BoxLayout does not stretch it along the row.
        if (stacked) {
            headerPanel.add(titleLabel, BorderLayout.WEST);
            headerPanel.setBorder(EMPTY_BORDER);
            headerPanel.setMaximumSize(titleLabel.getMinimumSize());
            stackPanel.add(headerPanel);
        } else {
            // Position 2 puts the title on the left, and any other position puts it on the right.
            final String constraint = (stackPosition == 2) ? BorderLayout.WEST
                    : BorderLayout.EAST;

            headerPanel.add(titleLabel, constraint);
            if (comp != null) {
                headerPanel.add(comp, BorderLayout.CENTER);
            }
            stackPanel.add(headerPanel);
            // The side bar is shared across cells and re-created only when the indent changes or
            // none exists yet.
            if ((this.indent != indent) || (sideBar == null)) {
                sideBar = new SideBar(Color.GRAY, indent);
                sideBar.setOpaque(false);
                this.indent = indent;
            }

            stackPanel.add(sideBar);
        }
        if (getSettings().displaySettings().isCompact()) {
          return;
        }
        // A stack with no preferred height has nothing to align against, so it is only
        // invalidated.
        final int original = stackPanel.getPreferredSize().height;
        
        if (original <= 0) {
            stackPanel.invalidate();
            return;
        }
        // Pad the top so the stack lines up with the text of a plain cell.
        zeroLabel.setFont(getFont());
        LastGroupColumn.styleLabel(zeroLabel);
        zeroLabel.setText("0");
        // For example, if the styled "0" label wants 18 pixels and the stack wants 14, a 4-pixel
        // strut is inserted at index 0 above the title. If the stack is already 18 or taller,
        // nothing is added.
        final int diff = zeroLabel.getPreferredSize().height - original;

        if (diff > 0) {
            final JComponent strut = (JComponent) Box.createVerticalStrut(diff);

            strut.setOpaque(false);
            stackPanel.add(strut, 0);
        }
        stackPanel.invalidate();
    }

    /** Puts the component in the cell, under its title. */
    public void setContent(final Component comp) {
        addComponent(comp);
    }

     public void addComponent(final Component comp) {
        stackPanel.add(comp);
    }

    /**
     * The BorderLayout wrapper makes the component fill the full width of its row in the stack.
     */
    public void addWrappedComponent(final Component comp) {
        final JPanel wrapper = new JPanel(new BorderLayout());

        wrapper.setOpaque(false);
        wrapper.add(comp, BorderLayout.CENTER);
        stackPanel.add(wrapper);
    }

    /**
     * The glue is appended after whatever the stack holds at this point. It takes up spare height
     * there, and components added later go below it.
     */
    public void setIcon(final Icon icon) {
        iconLabel.setIcon(icon);
        iconPanel.setVisible(true);
        stackPanel.add(Box.createVerticalGlue());
    }

    /**
     * Renders another column of the same row and returns a detached copy. It returns null when the
     * column is not in the model's column list. The row is passed unchanged as both the model row
     * and the table row.
     */
    public Component prepareCell(final JTable table, final ColumnedTableModel model, final int row,
            final Column column, final boolean isSelected, final boolean hasFocus) {
        Component returned = null;
        final List<Column> columns = model.getColumns();
        final int columnIndex = columns.indexOf(column);

        if (columnIndex >= 0) {
            final Object value = model.getValueAt(row, columnIndex);
            // Renderers commonly return one shared component, so copyLabel takes a snapshot that
            // can sit in the stack beside other renderers' output.
            final TableCellRenderer renderer = model.getRendererAt(row, columnIndex);
            returned = copyLabel(renderer.getTableCellRendererComponent(table, value, isSelected,
                    hasFocus, row, columnIndex));

            // Black text on a black table background would be invisible, so it is switched to
            // white.
            if (Color.BLACK.equals(returned.getForeground()) && Color.BLACK.equals(table.getBackground())) {
                returned.setForeground(Color.WHITE);
            }
            if (returned instanceof JComponent) {
                ((JComponent) returned).setBorder(null);
            }
        }
        return returned;
    }

    /**
     * Copies a JLabel into a new instance of the same class, falling back to a plain JLabel if
     * reflection fails. The copy carries text, colors, font, alignment, icon and a fresh UI
     * delegate. Any other component is returned as it is.
     */
    public static Component copyLabel(final Component aComp) {
        Component linked = aComp;

        if (linked instanceof JLabel) {
            final JLabel opaque = (JLabel) aComp;
            JLabel date = null;

            try {
                date = (JLabel) opaque.getClass().newInstance();
            } catch (final Exception e) {
                StringUtils.traceException(e);
            }
            if (date == null) {
                date = new JLabel();
            }
            date.setText(opaque.getText());
            date.setForeground(opaque.getForeground());
            date.setBackground(opaque.getBackground());
            date.setFont(opaque.getFont());
            date.setHorizontalAlignment(opaque.getHorizontalAlignment());
            // If the label's UI class cannot be instantiated, the copy keeps its default UI.
            try {
                date.setUI((LabelUI) opaque.getUI().getClass().newInstance());
            } catch (final Exception e) {
            }
            if (opaque instanceof PriceTextRenderer) {
                ((PriceTextRenderer) date).syncWith((PriceTextRenderer) opaque);
            }
            // Empty text becomes a space so the copied label still has a line height.
            if (StringUtils.isEmpty(date.getText())) {
                date.setText(" ");
            }
            date.setBorder(null);
            date.setIcon(opaque.getIcon());
            linked = date;
        }
        return linked;
    }

    /**
     * Holding the AWT tree lock while children are removed and re-added keeps layout or painting
     * on other threads from seeing a half-built panel. The column is converted from view order to
     * model order before the model is called.
     */
    @Override public Component getTableCellRendererComponent(final JTable table,
            final Object value, final boolean isSelected, final boolean hasFocus,
            final int row, final int column) {
        synchronized (table.getTreeLock()) {
            resetFor(table, isSelected);
            ((CellRendererModel) table.getModel()).applyRenderer(table, this, row, table
                    .convertColumnIndexToModel(column), isSelected, hasFocus);
        }
        return this;
    }

    /**
     * The three repaint overrides discard requests raised while the cell is being configured. The
     * table paints the renderer itself.
     */
    @Override public void repaint(final long time, final int x, final int y, final int w,
            final int h) {
    }

    @Override public void repaint(final Rectangle r) {
    }

    @Override public void repaint() {
    }

    private final JPanel stackPanel;
     /**
      * Used only to measure a plain "0" label's height in setTitleStyled; it is never added to the
      * panel.
      */
     private final JLabel zeroLabel = new JLabel();
    private final JLabel titleLabel;
    private final JPanel headerPanel = new JPanel(new PanelLayout());
    private final JComponent iconStrut = (JComponent) Box.createHorizontalStrut(ICON_GAP);
    private final JComponent gapStrut = (JComponent) Box.createHorizontalStrut(2);
    private final JLabel iconLabel = new JLabel();
    private final JPanel iconPanel;
    private boolean upperCase;
    /**
     * When true, the stack panel lays its parts out along LINE_AXIS; only setStackLayout changes
     * it.
     */
    private boolean stacked;
    private Color labelColor;
    private SideBar sideBar;
    /**
     * The last indent used to build both indentBorder and sideBar; comparing against it decides
     * whether they are rebuilt.
     */
    private int indent;
    private Border indentBorder;
}
