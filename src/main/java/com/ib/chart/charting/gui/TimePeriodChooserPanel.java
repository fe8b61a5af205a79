/*
 * Customize-popup panel that lists saved time periods as rows, with a period combo and an interval
 * combo for adding or applying another period. periodData is an editable snapshot of the
 * configured periods: onSaveCustomize writes it back to the config and onCancelCustomize reloads
 * it. Outside customize mode, a pick in the combos goes to the chart at once and hides the popup.
 * In customize mode, a pick only updates the add button. pendingSelection tells user picks apart
 * from the panel setting the combos itself: it is false while the panel syncs the combos and true
 * once refreshItems has laid out the rows.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.settings.gui.PeriodCombo;
import com.ib.chart.settings.gui.PeriodSelector;

import solleza.settings.TimeInterval;
import solleza.settings.TimePeriod;
import solleza.settings.TimePeriodData;
import solleza.settings.TimePeriodDataArray;
import solleza.settings.TimePeriodRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.SpringLayout;

import jclient.AppContext;

import ji18n.Language;

import veldaren.ComboBoxComponent;
import veldaren.SpringGrid;

import trader.common.tag.ActionTags;

public class TimePeriodChooserPanel extends ChartCustomizePanel {

    private static final String HOW_TO_SHOW_KEY = "How_To_Show";

    /**
     * Working copy of the configured periods. Add and delete edit it, and only onSaveCustomize
     * writes it back to the config.
     */
    private TimePeriodDataArray periodData;
    /**
     * Taken from the snapshot with extractUntil at the default period's length. It is non-null
     * only when the panel was built while the popup was hidden, and onSaveCustomize merges it back
     * without duplicates.
     */
    private TimePeriodDataArray initialPeriods;
    private boolean pendingSelection;
    private final List items = new ArrayList();
    private final PeriodSelector periodSelector;
    private final PeriodCombo periodCombo;
    private final ComboBoxComponent toggleBox;
    /**
     * Millisecond length of the registry's default period, read once when the class loads.
     */
    private static final long defaultPeriod;

    static {
        defaultPeriod = TimePeriodRegistry.DEFAULT_PERIOD.getMillis();
    }

    @Override
    protected List getItems() {
        return items;
    }

    TimePeriodChooserPanel(CustomizePopup owner) {
        super(owner, ActionTags.TIME_PERIOD);
        periodData = getConfig().getPeriodSettings().snapshot();
        // Whether the popup is visible at construction fixes isUnlimited for the whole life of the
        // panel.
        if (!isOwnerVisible()) {
            initialPeriods = periodData.extractUntil(defaultPeriod);
        }

        getPanel().setLayout(new SpringLayout());
        getPanel().setOpaque(false);
        periodSelector = new PeriodFilter(this,
                getAppSettings().getSettingsStore(), getChartData().getChartSettings(), getConfig());

        periodSelector.setPeriods(new TimePeriod[] { TimePeriod.OTHER });
        toggleBox = new AssetGroupedKind(this);
        // The interval combo starts on the chart's interval for its current period only when a
        // regular period is selected, not OTHER. intervalFor gets true when the popup is hidden
        // and false when it is shown.
        if (!getChartData().isOtherSelected()) {
            TimeInterval initialInterval = isOwnerVisible() ? getChartData().intervalFor(getChartData().getPeriod(), false)
                    : getChartData().intervalFor(getChartData().getPeriod(), true);
            toggleBox.select(initialInterval);
        }

        toggleBox.setToolTipText(Language.getString(HOW_TO_SHOW_KEY));
        toggleBox.setFont(TITLE_FONT);
        toggleBox.addFocusListener(new TimePeriodFocusListener(this));
        toggleBox.addActionListener(new DepthPublisher(this));

        periodCombo = new PeriodCombo(periodSelector);
        periodCombo.setFont(TITLE_FONT);
        periodCombo.addActionListener(new PeriodActionListener(this));

        getSelectAllBox().addActionListener(new TimePeriodActionListener3(this));
        periodSelector.addListener(new TimePeriodChangeListener(this));

        // The interval combo can be changed only when no saved row matches the chart's period and
        // interval, and the chart is not on OTHER.
        toggleBox.setEnabled(!hasMatchingPeriod() && !getChartData().isOtherSelected());
    }

    @Override
    protected boolean isAddEnabled() {
        // Add is offered only for a plain period whose period and interval pair is not saved yet.
        // For example, if the combos show a pair that is already in periodData, add is disabled.
        TimePeriod selectedPeriod = periodSelector.getSelectedPeriod();
        if (TimePeriod.isSpecial(selectedPeriod)) {
            return false;
        } else {
            TimePeriodData data = currentPeriodData();
            return !periodData.contains(data);
        }
    }

    @Override
    protected void onSaveCustomize() {
        TimePeriodDataArray data = periodData.snapshot();
        // The periods set aside at construction are merged back with addAllUnique, so a save keeps
        // them once each.
        if (initialPeriods != null) {
            data.addAllUnique(initialPeriods);
        }

        getConfig().savePeriods(data);
    }

    @Override
    protected void onCancelCustomize() {
        periodData = getConfig().getPeriodSettings().snapshot();
    }

    /**
     * Linear scan that returns true at the first saved period matching the chart's period and
     * interval. An empty list returns false.
     */
    private boolean hasMatchingPeriod() {
        Iterator iterator = periodData.iterator();
        TimePeriodData td;
        do {
            if (!iterator.hasNext()) {
                return false;
            }
            td = (TimePeriodData) iterator.next();
        } while (!td.matches(getChartData().getPeriod(), getChartData().getInterval()));
        return true;
    }

    @Override
    protected void refreshItems() {
        toggleBox.setUI(new CScreenKind(this));
        periodCombo.setUI(new CScreenKind(this));
        getPanel().removeAll();
        getItems().clear();
        boolean selected = false;
        // The list is sorted in place before layout, so the rows follow TimePeriodData's natural
        // order.
        Collections.sort(periodData);
        for (Iterator iterator = periodData.iterator(); iterator.hasNext();) {
            TimePeriodData td = (TimePeriodData) iterator.next();
            TimePeriodMenuItem item = new TimePeriodMenuItem(this, td);
            item.addTo(this.getPanel());
            // selected ends true if any row matches the chart. Every row is still created and
            // added after a match.
            if (!selected) {
                selected = item.isSelected();
            }
        }

        getPanel().add(Box.createHorizontalStrut(16));
        getPanel().add(isOwnerEnabled() ? getAddButton() : getSelectAllBox());
        getPanel().add(Box.createHorizontalStrut(3));
        getPanel().add(periodCombo);
        getPanel().add(Box.createHorizontalStrut(3));
        getPanel().add(toggleBox);
        getPanel().add(Box.createHorizontalStrut(20));
        // The select-all box is checked only when no row matches and the chart is not on OTHER. If
        // a row matches, the period combo is set to OTHER instead. Otherwise the combos are synced
        // to the chart.
        getSelectAllBox().setSelected(!selected && !getChartData().isOtherSelected());
        if (selected) {
            periodCombo.selectPeriod(TimePeriod.OTHER);
        } else {
            syncControls();
        }

        if (isOwnerEnabled()) {
            updateAddButton(false);
        }

        // The grid is periodData.size()+1 rows by 7 columns: one row per saved period plus the
        // control row built above, which has exactly seven components. For example, three saved
        // periods give a 4 by 7 grid.
        SpringGrid.layoutGrid(getPanel(), periodData.size() + 1, 7, 0, 0, 0, 0);
        // Only from here on are combo events treated as user picks.
        pendingSelection = true;
    }

    @Override
    protected void onInit() {
        periodSelector.initialize();
    }

    private void applyPeriod(TimePeriodData td) {
        // Nothing is applied in customize mode. Outside it, the working list is saved first, then
        // the chart gets the period and interval, is refreshed, and the popup is hidden.
        if (isOwnerEnabled()) {
            return;
        }
        onSaveCustomize();
        getChartController().getPeriodController().setPeriod(td.getPeriod(), td.getInterval());
        getChartController().refresh();
        getOwner().setVisible(false);
    }

    void updateSelection() {
        if (isOwnerEnabled()) {
            updateAddButton(false);
        } else if (pendingSelection) {
            TimePeriod selectedPeriod = periodSelector.getSelectedPeriod();
            // Special periods are skipped here.
            if (!TimePeriod.isSpecial(selectedPeriod)) {
                applyPeriod(currentPeriodData());
            }
        }
    }

    private TimePeriodData currentPeriodData() {
        TimePeriod period = periodSelector.getSelectedPeriod();
        TimeInterval interval = currentSetting();
        return new TimePeriodData(period, interval.getKind(), false);
    }

    private TimeInterval currentSetting() {
        // Falls back to the chart's own interval when the interval combo has no selection.
        return toggleBox.getSelectedItem() != null ? (TimeInterval) toggleBox.getSelectedItem() : getChartData()
                .getInterval();
    }

    private void syncControls() {
        // pendingSelection is cleared while the combos are set, so their action events are not
        // applied as picks. It is then restored to its earlier value.
        boolean pending = pendingSelection;
        pendingSelection = false;
        periodCombo.selectPeriod(getChartData().isOtherSelected() ? TimePeriod.OTHER : getChartData().getPeriod());
        toggleBox.select(getChartData().getInterval());
        pendingSelection = pending;
    }

    @Override
    protected void initItems() {
        TimePeriod period = periodSelector.getSelectedPeriod();
        // Special periods cannot become rows. Otherwise the combos' pair is appended, and the rows
        // are rebuilt and the owner repacked.
        if (TimePeriod.isSpecial(period)) {
            return;
        }
        TimePeriodData data = currentPeriodData();
        periodData.add(data);
        reset();
        packOwner();
    }

    /** The chart's own period is shown only while the popup is shown; a hidden popup samples. */
    boolean isAutoMode() {
        return isOwnerVisible();
    }

    /** Bar sizes of every length are offered while the popup is shown. */
    boolean isExtended() {
        return isOwnerVisible();
    }

    /** All periods are offered when the panel was built while the popup was shown. */
    boolean isUnlimited() {
        return initialPeriods == null;
    }

    /** A pick is applied at once outside customize mode, once the panel set up its combos. */
    boolean isAutoApply() {
        return !isOwnerEnabled() && pendingSelection;
    }

    /** Applies the combos' period and bar size to the chart, when asked and the period is a plain one. */
    void applySelection(boolean apply) {
        if (apply && !TimePeriod.isSpecial(periodSelector.getSelectedPeriod())) {
            applyPeriod(currentPeriodData());
        } else {
            updateSelection();
        }
    }

    /** A special period (a range of the user's own) is picked in the chart's period dialog. */
    void commitPeriod() {
        getOwner().setVisible(false);
        getChartController().getPeriodController().showCustomDialog();
    }

    /** The data type of the chart, which formats its periods. */
    com.ib.chart.charting.axis.ChartData getChartSettings() {
        return getChartData();
    }

    List getMenuItems() {
        return getItems();
    }

    /** Whether the rows are being edited (customize mode). */
    boolean isEditing() {
        return isOwnerEnabled();
    }

    void rebuildItems() {
        reset();
    }

    void refreshMenu() {
        packOwner();
    }

    // region Access

    private static AppContext getAppSettings() {
        return AppContext.getInstance();
    }

    static long getDefaultPeriod() {
        return defaultPeriod;
    }

    static PeriodSelector getPeriodSelector(TimePeriodChooserPanel instance) {
        return instance.periodSelector;
    }

    static ComboBoxComponent getToggleBox(TimePeriodChooserPanel instance) {
        return instance.toggleBox;
    }

    static PeriodCombo getPeriodCombo(TimePeriodChooserPanel instance) {
        return instance.periodCombo;
    }

    static void refreshSelection(TimePeriodChooserPanel instance) {
        instance.updateSelection();
    }

    static TimePeriodData currentPeriodDataOf(TimePeriodChooserPanel instance) {
        return instance.currentPeriodData();
    }

    static void applyPeriodFor(TimePeriodChooserPanel instance, TimePeriodData td) {
        instance.applyPeriod(td);
    }

    /** True while the combos are set by the panel itself, so their events are not user picks. */
    boolean isAdjusting() {
        return !pendingSelection;
    }

    static boolean isPendingSelection(TimePeriodChooserPanel instance) {
        return instance.pendingSelection;
    }

    static boolean setPendingSelection(TimePeriodChooserPanel instance, boolean pending) {
        return instance.pendingSelection = pending;
    }

    static TimePeriodDataArray getPeriodData(TimePeriodChooserPanel instance) {
        return instance.periodData;
    }

}
