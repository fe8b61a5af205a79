/*
 * Renders a header cell with the two NBBO price sub-columns, 4 and 5, side by side inside one
 * wrapper panel. initialize creates that panel once, and it is reused for every row the column
 * renders. configureRenderer fills the shared SeparatorPanel with the two rendered prices only
 * when the row's contract has a valid quote and NBBO permission, and empties it otherwise.
 * findColumnAt maps a click's x position onto the left or right half of that panel, and
 * handleClick forwards the result to the table's hotkey dispatcher as a HotkeyMouseEvent. The
 * tooltip gets a hover line only when the mouse is over the components built last.
 */
package trader.permticket.header;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.RendererStyles;
import jcolumn.ColumnCategory;
import jcolumn.Layout;
import jcolumn.quotedetails.PricesGroupColumn;

import pelbetec.HotkeyMouseEvent;

import jtable.basic.ColumnedTableModel;
import jtable.overline.OverlineColumn;
import jtable.overline.OverlineDataColumn;
import jtable.overline.OverlineDataType;

import veldaren.table.sparse.AggregateCellRenderer;
import veldaren.table.sparse.HoverColumn;
import veldaren.table.sparse.SparseTable;
import veldaren.table.sparse.SparseTableModelBase;
import veldaren.wintab.PanelLayout;

import jutils.Colors;

import trader.common.SwingUiUtils;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * Implements column that shows group of two NBBO price columns, separated by a slash.
 * 
 */
public class NBBOGroupColumn extends PricesGroupColumn implements HoverColumn, OverlineColumn, OverlineDataColumn
{

    // ------------------------------------------------------------------------
    // FIELDS
    // ------------------------------------------------------------------------

    // Top inset of the wrapper panel
    private static final Border topBorder = BorderFactory.createEmptyBorder(1, 0, 0, 0);

    /**
     * Five-pixel right inset that SeparatorPanel puts on the right-hand price, reached through
     * getMarginBorder.
     */
    private static final Border rightMarginBorder = BorderFactory.createEmptyBorder(0, 0, 0, 5);

    /**
     * Created in initialize and shared by every rendered row, so configureRenderer must refill it
     * or clear it on each call.
     */
    private transient SeparatorPanel separatorPanel;

    /**
     * Holds the separator panel on its West side. It is the one component added to the aggregate
     * renderer for each row, whether or not a pair was built.
     */
    private transient JPanel wrapperPanel;

    /**
     * Tag decorations plus the two rendered price components.
     * Is assigned while rendering, and is read when the tooltip is built.
     */
    private transient List selectedComponents;

    // ------------------------------------------------------------------------
    // METHODS
    // ------------------------------------------------------------------------

    public int getPreferredWidth()
    {
        return 170;
    }

    static Border getMarginBorder()
    {
        return rightMarginBorder;
    }

    public int getSpacing()
    {
        return 10;
    }

    @Override
    public ActionTag getActionTag()
    {
        return ActionTags.NBBO;
    }

    public OverlineDataType getOverlineDataType()
    {
        return OverlineDataType.MARKET_DATA;
    }

    public NBBOGroupColumn()
    {
        super(2021, 3, ColumnCategory.DEFAULT);

        setWidth(getPreferredWidth());
    }

    @Override
    public void initialize(AppContext context, Layout layout, int hotkeyIdx)
    {
        super.initialize(context, layout, hotkeyIdx);
        // Sub-columns 4 and 5 are the two prices. findColumnAt and the hover switch in
        // configureRenderer use the same numbers, so all three must change together.
        setSubColumns(new Integer[] {
            Integer.valueOf(4), Integer.valueOf(5)
        });

        setWidth(getPreferredWidth());
        separatorPanel = new SeparatorPanel();
        wrapperPanel = new JPanel(new PanelLayout());
        wrapperPanel.setOpaque(false);
        wrapperPanel.add(separatorPanel, "West");
        wrapperPanel.setBorder(topBorder);

        AggregateCellRenderer agg = (AggregateCellRenderer) getRenderer(null);
        agg.setStackLayout(2);
        agg.enableUpperCase();
        agg.setLabelColor(Colors.LABEL);
    }

    public boolean shouldShow(ColumnRow rowObj)
    {
        // A null row counts as shown.
        if (rowObj == null)
        {
            return true;
        }
        // Excluded contracts are shown without a permission check; any other contract needs NBBO
        // permission.
        return Contract2.isExcluded(rowObj.getContract()) || rowObj.getContract().getPermissions().allowsNbbo();
    }

    @Override
    public void configureRenderer(ColumnedTableModel model, Object rowObj, Component component, boolean isSelected, boolean isFocused)
    {
        applyTagWithLevel(component, ActionTags.NBBO, 7);

        List components = renderSubColumns(model, rowObj, getColumns(), component, isSelected, isFocused);
        ColumnRow row = (ColumnRow) rowObj;

        boolean isCreated = false;
        // The pair is built only if every sub-column produced a component, the contract is not
        // excluded, its quotes hold the row's quote key, NBBO is permitted and that quote is
        // valid. Failing any of these checks leaves isCreated false.
        if (components != null && components.size() == getColumns().size())
        {
            Contract2 contract = row.getContract();
            if (!Contract2.isExcluded(contract))
            {
                if (contract.getQuotes().contains(row.getQuoteKey()))
                {
                    if (contract.getPermissions().allowsNbbo())
                    {
                        if (contract.getQuotes().get(row.getQuoteKey()).isValid())
                        {
                            isCreated = true;
                            // Tag decorations come first and the two prices last. getTooltip tests
                            // hover against this list, which is reassigned only here.
                            selectedComponents = new ArrayList(getTagDecorations());
                            selectedComponents.add(components.get(0));
                            selectedComponents.add(components.get(1));

                            RendererStyles.reset((Component) components.get(0));
                            RendererStyles.reset((Component) components.get(1));

                            // Only the price under the mouse, at hover index 4 or 5, gets the
                            // default background; any other index leaves both prices as reset.
                            switch (getHoverIndex())
                            {
                                case 4:
                                    applyDefaultBackground((Component) components.get(0));
                                    break;

                                case 5:
                                    applyDefaultBackground((Component) components.get(1));
                                    break;
                            }

                            separatorPanel.setPair(components);
                        }
                    }
                }
            }
        }

        // Clearing the shared panel keeps a previous row's prices out of a row that failed a
        // check. The wrapper is still added below, so the cell shows an empty slot.
        if (!isCreated)
        {
            separatorPanel.removeAll();
        }

        ((AggregateCellRenderer) component).addComponent(wrapperPanel);
    }

    @Override
    public String getTooltip(ColumnedTableModel model, Object value, MouseEvent mouseEvent)
    {
        StringBuilder resultBuilder = new StringBuilder();

        // The hover line is wrapped in html tags and comes first. The NBBO hint and the model
        // description are always appended after it.
        if (isHoveringComponents(model, value, mouseEvent, selectedComponents))
        {
            appendLine(resultBuilder, "<html>" + getHoverTooltip(model, value, mouseEvent) + "</html>");
        }

        appendLine(resultBuilder, ActionTags.NBBO_HINT.getText());
        appendLine(resultBuilder, getDescription(model));

        return resultBuilder.toString();
    }

    @Override
    public void handleClick(ColumnedTableModel model, Object value, MouseEvent mouseEvent)
    {
        // A result of -1 means no price half was hit, and nothing is dispatched.
        int numberOfTheColumn = columnAt(mouseEvent);
        if (numberOfTheColumn != -1)
        {
            // The model is cast to SparseTableModelBase without a check, so clicks assume a sparse
            // table model.
            SparseTableModelBase m = (SparseTableModelBase) (Object) model;
            SparseTable t = (SparseTable) m.getTable();
            t.getHotkeyDispatcher().dispatch(new HotkeyMouseEvent(mouseEvent, numberOfTheColumn));
        }
    }

    // Left half of the pair maps to sub-column 4, right half to 5; the middle around the separator and outside give -1.
    @Override
    protected int findColumnAt(JComponent c, MouseEvent e, Rectangle cellBounds)
    {
        // Without a SeparatorPanel inside the cell component there is nothing to hit, so the
        // result is -1.
        JComponent separator = (JComponent) SwingUiUtils.findComponent(c, SeparatorPanel.class);
        if (separator == null)
            return -1;

        Rectangle separatorBounds = separator.getBounds();
        int extraX = separatorBounds.x;

        // Adds the x offsets of every container between the separator and c. The walk ends only at
        // c, so c must be an ancestor of the separator.
        Component parent = separator.getParent();
        for (; parent != c; parent = parent.getParent())
        {
            extraX += parent.getLocation().x;
        }

        int left = cellBounds.x + extraX;
        int x = e.getPoint().x;
        // Example: left 100 and width 120 put the middle at 160. Then x from 100 to 154 gives 4, x
        // from 166 to 220 gives 5, and x from 155 to 165, or anything outside the panel, gives -1.
        if (x >= left && x <= left + separatorBounds.width)
        {
            if (x < left + separatorBounds.width / 2 - 5)
            {
                return 4;
            }
            else if (x > left + separatorBounds.width / 2 + 5)
            {
                return 5;
            }
        }
        return -1;
    }

    // ------------------------------------------------------------------------
    // UTILITY
    // ------------------------------------------------------------------------

    private void applyDefaultBackground(Component component)
    {
        component.setBackground(Colors.DEFAULT_BACKGROUND);
    }

}
