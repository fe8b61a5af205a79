/*
 * Group column drawing several margin fields inside one aggregate cell. For each render, the base
 * class builds sub-renderers for included fields 2013 to 2016; the column inserts four title
 * labels so the list alternates label and value, shrinks the fonts and right-aligns the values. It
 * then lays everything out in one reused horizontal panel: the first two label and value pairs as
 * one block, a strut of 10, then the rest in a padded block, and sets that panel as the aggregate
 * renderer's content.
 */
package feature.activitymonitor.columns;

import java.awt.Component;
import java.awt.Insets;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import jclient.AppContext;
import jclient.ColumnRow;

import jcolumn.ColumnCategory;
import jcolumn.Layout;

import jtable.basic.ColumnedTableModel;

import veldaren.table.sparse.AggregateCellRenderer;

import trader.common.SwingUiUtils;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

public class MarginGroupColumn extends PortfolioViewGroupColumn {
    private static final int PANEL_COLUMNS = 3;

    /**
     * One panel reused for every cell this column renders; layoutPanel empties it each time.
     */
    private final transient JPanel panel = new JPanel();

    public boolean isRowVisible(ColumnRow colRow) {
        return true;
    }

    public int getPreferredWidth() {
        return 220;
    }

    @Override
    public ActionTag getGroupTag() {
        return ActionTags.MARGIN;
    }

    public MarginGroupColumn() {
        super(2009, 2, ColumnCategory.DEFAULT);
        // Children are laid out left to right, with 3 pixels of space on the left and no painted
        // background.
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.setBorder(new EmptyBorder(0, 3, 0, 0));
        panel.setOpaque(false);
    }

    @Override
    public void init(AppContext ctx, Layout layout, int filterIndex) {
        super.init(ctx, layout, filterIndex);
        // The four margin fields whose sub-renderers are built into each cell.
        Integer[] includedFields = { 2013, 2014, 2015, 2016 };
        setIncludedFields(includedFields);
    }

    @Override
    public void prepareRenderer(ColumnedTableModel table, Object value, Component rendererComp, boolean isSelected, boolean hasFocus) {
        // Steps depend on order: labels must be inserted before fonts and alignment, which pick
        // components by even or odd position.
        setupGroupRenderer(rendererComp, ActionTags.MARGIN, 2, PANEL_COLUMNS);
        List<Component> subPanels = createSubRenderers(table, value, getSubColumns(), rendererComp, isSelected, hasFocus);
        decorate(subPanels);
        layoutPanel(subPanels);
        addPanel(rendererComp, panel);
    }

    private void addPanel(Component rendererComp, Component subPanel) {
        ((AggregateCellRenderer) rendererComp).setContent(subPanel);
    }

    private void layoutPanel(List<Component> subPanels) {
        // Without clearing, blocks from earlier rows would pile up in the shared panel.
        panel.removeAll();
        // Requires at least four components; with the usual eight, indices 0 to 3 form the first
        // block and 4 to 7 the padded one.
        panel.add(createPanel(subPanels.subList(0, 4)));
        panel.add(Box.createHorizontalStrut(10));
        panel.add(createPaddedPanel(subPanels.subList(4, subPanels.size()), new Insets(0, 0, 0, 3)));
    }

    private void applyFonts(List<Component> subPanels) {
        applySmallFont(subPanels);
        applyLargeFont(subPanels);
    }

    /**
     * Even positions hold the title labels after addLabels, so labels are made 2 points smaller;
     * with eight components these are 0, 2, 4 and 6.
     */
    private void applySmallFont(List<Component> subPanels) {
        int idx = 0;
        while (idx < subPanels.size()) {
            subPanels.get(idx).setFont(SwingUiUtils.deriveFontOffset(subPanels.get(idx).getFont(), -2));
            idx += 2;
        }
    }

    /**
     * Odd positions hold the field sub-renderers, which are made 1 point smaller.
     */
    private void applyLargeFont(List<Component> subPanels) {
        int idx = 1;
        while (idx < subPanels.size()) {
            subPanels.get(idx).setFont(SwingUiUtils.deriveFontOffset(subPanels.get(idx).getFont(), -1));
            idx += 2;
        }
    }

    private void decorate(List<Component> subPanels) {
        addLabels(subPanels);
        alignLabels(subPanels);
        applyFonts(subPanels);
    }

    /**
     * With four sub-renderers S0 to S3, inserting at 0, 2, 4 and 6 yields L0 S0 L1 S1 L2 S2 L3 S3;
     * the list must be mutable and hold at least three entries for index 6 to be valid.
     */
    private void addLabels(List<Component> subPanels) {
        subPanels.add(0, createTitleLabel(ActionTags.INIT_MARGIN_LABEL.getText()));
        subPanels.add(2, createTitleLabel(ActionTags.MAINT_MARGIN_LABEL.getText()));
        subPanels.add(4, createTitleLabel(ActionTags.PER_CONTRACT_LABEL.getText()));
        subPanels.add(6, createTitleLabel(ActionTags.ILB_LABEL.getText()));
    }

    private void alignLabels(List<Component> subPanels) {
        rightAlignLabels(subPanels);
    }

    /**
     * Works on odd positions, the sub-renderers after addLabels, and changes only those that are
     * JLabels.
     */
    private void rightAlignLabels(List<Component> subPanels) {
        int idx = 1;
        while (idx < subPanels.size()) {
            Component comp = subPanels.get(idx);
            if (comp instanceof JLabel) {
                JLabel label = (JLabel) comp;
                label.setAlignmentX(Component.RIGHT_ALIGNMENT);
                label.setHorizontalAlignment(SwingConstants.RIGHT);
                label.setHorizontalTextPosition(SwingConstants.RIGHT);
            }
            idx += 2;
        }
    }
}
