package com.ib.chart.charting.gui;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.SpringLayout;

import ji18n.Language;

import solleza.settings.TimePeriodData;
import solleza.settings.TimePeriodDataArray;

import veldaren.SpringGrid;

import trader.common.tag.ActionTags;

/**
 * The period presets of the customize popup: one row per saved period (click to apply, x to
 * delete while customizing) and a choice of all periods, whose last entry opens the custom period
 * dialog of the chart.
 */
public class ChartControl extends ChartCustomizePanel {

    /**
     * Looked up through Language for the text of the choice's last entry.
     */
    private static final String CUSTOM_KEY = "Custom_period";

    private TimePeriodDataArray periodData;
    private final List items = new ArrayList();
    private final PeriodChoice periodSelector = new PeriodChoice();
    private boolean focusIgnored;

    /** The choice of periods; its last entry stands for a custom period. */
    static class PeriodChoice extends JComboBox {
        /**
         * isCustom compares by identity, so the entry must be this very string instance.
         */
        private final String custom = Language.get(CUSTOM_KEY);

        PeriodChoice() {
            for (TimePeriodData data : TimePeriodData.all)
                addItem(data);
            addItem(custom);
            // Nothing picked at start, so the selected period is NONE and Add stays off.
            setSelectedItem(null);
        }

        /** The period picked, NONE when none is. */
        Object getSelectedPeriod() {
            Object o = getSelectedItem();
            // The custom entry and an empty pick both give NONE.
            return o instanceof TimePeriodData ? o : TimePeriodData.NONE;
        }

        boolean isCustom() {
            return getSelectedItem() == custom;
        }
    }

    ChartControl(CustomizePopup owner) {
        super(owner, ActionTags.PERIOD);
        // Edits go to a snapshot; the config's periods stay as they are until the section is
        // saved.
        periodData = getConfig().getPeriodSettings().snapshot();
        getPanel().setLayout(new SpringLayout());
        getPanel().setOpaque(false);
        periodSelector.setFont(TITLE_FONT);
        periodSelector.addActionListener(new TimePeriodActionListener2(this));
        periodSelector.addFocusListener(new ChartControlFocusListener(this));
    }

    @Override
    protected List getItems() {
        return items;
    }

    @Override
    protected void refreshItems() {
        getPanel().removeAll();
        items.clear();
        // Sorted in place, so rows, including newly added ones, appear in sort order.
        Collections.sort(periodData);
        for (Iterator i = periodData.iterator(); i.hasNext();) {
            PeriodListItem item = new PeriodListItem(this, (TimePeriodData) i.next(), true);
            item.addTo(getPanel());
            items.add(item);
        }
        // Control row: strut, Add button or select-all box, strut, choice and glue, five cells as
        // the grid below expects of each row.
        getPanel().add(Box.createHorizontalStrut(16));
        getPanel().add(isOwnerEnabled() ? getAddButton() : getSelectAllBox());
        getPanel().add(Box.createHorizontalStrut(3));
        getPanel().add(periodSelector);
        getPanel().add(Box.createHorizontalGlue());
        if (isOwnerEnabled())
            updateAddButton(false);
        // Rows are the entries plus the control row; each row has five cells.
        SpringGrid.layoutGrid(getPanel(), periodData.size() + 1, 5, 0, 0, 0, 0);
    }

    /** A period can be added when one is picked and it is not saved yet. */
    @Override
    protected boolean isAddEnabled() {
        Object period = periodSelector.getSelectedPeriod();
        // Picking the custom entry gives NONE, so it never enables Add.
        return period != TimePeriodData.NONE && !periodData.contains(period);
    }

    @Override
    protected void initItems() {
        Object period = periodSelector.getSelectedPeriod();
        // The Add check is repeated, so a button left enabled can add neither NONE nor a
        // duplicate.
        if (period == TimePeriodData.NONE || periodData.contains(period))
            return;
        periodData.add(period);
        // Rows are rebuilt, then the popup is fitted to the new row count.
        reset();
        packOwner();
    }

    @Override
    protected void onSaveCustomize() {
        getConfig().savePeriods(periodData.snapshot());
    }

    @Override
    protected void onCancelCustomize() {
        // Edits are dropped by taking the saved periods again.
        periodData = getConfig().getPeriodSettings().snapshot();
    }

    boolean isCustomSelection() {
        return periodSelector.isCustom();
    }

    /** Hides the popup and has the chart open its period dialog. */
    void openCustomDialog(boolean show) {
        // The popup is hidden even when no dialog is shown.
        getOwner().setVisible(false);
        if (show)
            getChartController().getPeriodController().showCustomDialog();
    }

    /** Focus moving to the choice is ignored while the rows are rebuilt. */
    boolean ignoresFocus() {
        return focusIgnored;
    }

    /** The choice took the focus: it shows the chart's current period. */
    void handleFocusGained() {
        // Set while the selection is changed below, so listeners that check ignoresFocus can skip
        // the events it fires; finally clears it even when a lookup throws.
        focusIgnored = true;
        try {
            // Cleared first, so when no period matches the choice shows nothing rather than the
            // last pick.
            periodSelector.setSelectedItem(null);
            for (int i = 0; i < periodSelector.getItemCount(); i++) {
                Object o = periodSelector.getItemAt(i);
                if (o instanceof TimePeriodData
                        && ((TimePeriodData) o).matches(getChartData().getPeriod(), getChartData().getInterval())) {
                    periodSelector.setSelectedIndex(i);
                    // The first matching entry wins.
                    break;
                }
            }
        } finally {
            focusIgnored = false;
        }
    }

    /** Applies the period to the chart, unless the section is being customized. */
    private void apply(TimePeriodData data) {
        // While customizing, a click on a row leaves the chart as it is.
        if (isOwnerEnabled())
            return;
        getChartController().getPeriodController().setPeriod(data.getPeriod(), data.getInterval());
        getChartController().refresh();
        getOwner().setVisible(false);
    }

    // region Access

    static PeriodChoice getPeriodSelector(ChartControl control) {
        return control.periodSelector;
    }

    static void applyPeriod(ChartControl control, TimePeriodData period) {
        control.apply(period);
    }

    static void applyPeriodFor(ChartControl control, TimePeriodData period) {
        control.apply(period);
    }

    static TimePeriodDataArray getPeriodData(ChartControl control) {
        return control.periodData;
    }
}
