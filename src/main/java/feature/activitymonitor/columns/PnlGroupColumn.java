/*
 * Draws one P&L group cell from its embedded child columns. It renders a large header value
 * followed by a panel of title-value pairs, all laid out left to right. renderCell runs fixed
 * steps: render the children, insert the realized and unrealized P&L title labels, align and
 * resize the items, rebuild the single shared itemsPanel, and wrap it into the
 * AggregateCellRenderer owner. The panel is reused for every cell, so rebuildPanel clears it each
 * time. A non-zero skipFlag cuts the styling loops short after their first item and skips header
 * styling.
 */
package feature.activitymonitor.columns;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import jclient.ColumnRow;
import jclient.AppContext;

import jcolumn.ColumnCategory;
import jcolumn.Layout;
import jcolumn.PriceTextRenderer;

import jtable.basic.ColumnedTableModel;

import veldaren.table.sparse.AggregateCellRenderer;

import jutils.Colors;
import jutils.StringUtils;

import trader.common.SwingUiUtils;

public class PnlGroupColumn extends PortfolioViewGroupColumn {

    /**
     * Passed to prepareGroupCell along with ITEM_COUNT - 1.
     */
    private static final int ITEM_COUNT = 3;

    /**
     * One panel serves every cell this column renders; its contents hold only until the next
     * renderCell.
     */
    private final transient JPanel itemsPanel = new JPanel();

    public boolean isAvailable(ColumnRow row) {
        return true;
    }

    public int getPreferredWidth() {
        return 230;
    }

    @Override
    public trader.common.tag.ActionTag getGroupTitle() {
        return trader.common.tag.ActionTags.PNL;
    }

    public PnlGroupColumn() {
        super(2008, 1, ColumnCategory.ACTIVITY_MONITOR);
        itemsPanel.setLayout(new BoxLayout(itemsPanel, BoxLayout.X_AXIS));
        itemsPanel.setBorder(new EmptyBorder(0, 3, 0, 0));
        itemsPanel.setOpaque(false);
    }

    @Override
    public void initialize(AppContext appContext, Layout parent, int index) {
        super.initialize(appContext, parent, index);

        // These child columns are the ones renderColumns draws for each cell.
        addEmbeddedColIds(new Integer[] {2010, 2011, 2012});
    }

    @Override
    public void renderCell(ColumnedTableModel tableModel, Object row, Component owner, boolean selected, boolean hasFocus) {

        prepareGroupCell(owner, trader.common.tag.ActionTags.PNL, ITEM_COUNT - 1, ITEM_COUNT);

        List components = renderColumns(tableModel, row, getColumns(), owner, selected, hasFocus);

        // Must run before rebuildPanel, because it inserts the title labels that getDetailItems
        // later splits out.
        configureItems(components);

        rebuildPanel(components);

        setEmbeddedComponent(owner, itemsPanel);
    }

    private void setEmbeddedComponent(Component owner, Component headerComp) {
        AggregateCellRenderer renderer = (AggregateCellRenderer) owner;
        renderer.addWrappedComponent(headerComp);
    }

    private void rebuildPanel(List components) {
        itemsPanel.removeAll();
        itemsPanel.add(getHeaderComponent(components));
        itemsPanel.add(Box.createHorizontalStrut(15));
        itemsPanel.add(createPanel(getDetailItems(components)));
    }

    private List getDetailItems(List components) {
        // A view from index 1, skipping the header item at index 0.
        return components.subList(1, components.size());
    }

    /**
     * Example: children [A, B, C] become [A, R, B, U, C] after addLabels, where R and U are the
     * title labels. Odd indices 1 and 3 are titles and get the -2 font offset; even indices 2 and
     * 4 are values and get -1 and right alignment.
     */
    private void configureItems(List items) {
        addLabels(items);
        alignValues(items);
        applyItemFonts(items);
    }

    private void applyItemFonts(List items) {
        applySmallFonts(items);
        applyMinorFonts(items);
    }

    private void applySmallFonts(List items) {
        for (int i = 1; i < items.size(); i += 2) {
            Component item = (Component) items.get(i);
            item.setFont(SwingUiUtils.deriveFontOffset(item.getFont(), -2));
            // With skipFlag set, only index 1 is changed.
            if (skipFlag != 0) {
                break;
            }
        }
    }

    private void applyMinorFonts(List items) {
        for (int i = 2; i < items.size(); i += 2) {
            Component item = (Component) items.get(i);
            item.setFont(SwingUiUtils.deriveFontOffset(item.getFont(), -1));
            if (skipFlag != 0) {
                break;
            }
        }
    }

    private Component getHeaderComponent(List items) {
        // An empty list gives a null header component.
        return !items.isEmpty() ? getHeaderLabel(items) : null;
    }

    private Component getHeaderLabel(List items) {
        Component ec = (Component) items.get(0);
        // Only JLabel headers are styled, and styleHeader also casts the header to
        // PriceTextRenderer.
        if (skipFlag == 0 && (ec instanceof JLabel)) {
            styleHeader(ec);
        }
        return ec;
    }

    /**
     * Styles the first item as a large, right-aligned header colored by its value.
     */
    private void styleHeader(Component ec) {
        ((PriceTextRenderer) ec).renderIcon(true);
        JLabel label = (JLabel) ec;
        // The font grows in steps: larger, then large, then bold.
        label.setFont(SwingUiUtils.boldFont(SwingUiUtils.largeFont(SwingUiUtils.largerFont(label.getFont()))));
        label.setBorder(new EmptyBorder(0, 10, 0, 0));
        setFixedWidth(label);
        setRightAligned(label);
        colorByValue(label);
    }

    private void setRightAligned(JLabel label) {
        label.setHorizontalTextPosition(SwingConstants.RIGHT);
        label.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    /**
     * Setting the minimum, preferred and maximum sizes all to 90 px wide at the current preferred
     * height stops BoxLayout from stretching or squeezing the header.
     */
    private void setFixedWidth(JLabel label) {
        int lablelHeight = label.getPreferredSize().height;
        label.setMinimumSize(new Dimension(90, lablelHeight));
        label.setPreferredSize(new Dimension(90, lablelHeight));
        label.setMaximumSize(new Dimension(90, lablelHeight));
    }

    /**
     * Empty text, and "-" when skipFlag is zero, count as 0. Positive values get the positive
     * color, negative values the negative color, and zero white; for example "-12.5" becomes the
     * negative color. With skipFlag set, positive values fall into the white branch, and negatives
     * end up white after the negative color is applied. Any exception is logged and leaves the
     * color as it was.
     */
    private void colorByValue(JLabel label) {
        boolean skip = skipFlag != 0;
        try {
            String text = label.getText();
            double num = StringUtils.isEmpty(text) || !skip && StringUtils.isEqual("-", text) ? 0 : StringUtils
                    .parseDouble(text);
            if (!skip && num > 0) {
                Colors.applyPositiveColor(label);
            } else if (num < 0) {
                Colors.applyNegativeColor(label);
                if (skip) {
                    label.setForeground(Color.WHITE);
                }
            } else {
                label.setForeground(Color.WHITE);
            }
        } catch (Exception e) {
            StringUtils.logError("cannot parse value: " + label.getText(), e);
        }
    }

    private void addLabels(List items) {
        // The list must be modifiable and hold at least two items, or inserting at index 3 throws
        // IndexOutOfBoundsException.
        items.add(1, createTitleLabel(trader.common.tag.ActionTags.REALIZED_PNL.getText()));
        items.add(3, createTitleLabel(trader.common.tag.ActionTags.UNREALIZED_PNL.getText()));
    }

    private void alignValues(List items) {
        rightAlignValues(items);
    }

    private void rightAlignValues(List items) {
        // Even indices from 2 on hold values after addLabels; with skipFlag set only index 2 is
        // reached and left unchanged.
        for (int i = 2; i < items.size(); i += 2) {
            Component c = (Component) items.get(i);
            if (skipFlag == 0 && (c instanceof JLabel)) {
                JLabel l = (JLabel) c;
                l.setAlignmentX(JLabel.RIGHT_ALIGNMENT);
                l.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            if (skipFlag != 0) {
                break;
            }
        }
    }
}
