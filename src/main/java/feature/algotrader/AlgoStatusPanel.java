/*
 * Read-only status block for a running algo: progress bars for active and filled size against the
 * order quantity, shares remaining, last trade and average price, and the times of the last and
 * next child order. Each value is read afresh from the owner's AlgoOrderManager and its
 * AccDistFields whenever refreshLabels runs; the constructor and refresh both call it. Unset
 * values are carried as Long.MAX_VALUE, Integer.MAX_VALUE or Double.MAX_VALUE and shown as the
 * EMPTY_VALUE placeholder.
 */
package feature.algotrader;

import feature.blotter.BlotterPanel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.JLabel;

import ji18n.Language;

import jmarketrules.MarketRuleContext;

import veldaren.plaf.JtsProgressBar;

import jutils.ContractDetails;

import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;
import trader.common.tag.TagLabel;
import trader.order.entry.FormPanel;

import obtator.veldaren.Flags;

public class AlgoStatusPanel extends FormPanel {
    private static final String ANY_SEPARATOR = ":   ";
    /**
     * Localized suffix appended to a next-order time while the algo is paused, not running or
     * waiting without catch-up.
     */
    private static final String FROZEN_TEXT = " (" + Language.getText("frozen") + ")";
    private final ConditionContext owner;
    private final JLabel submittedLabel = new JLabel();
    private final JLabel workingLabel = new JLabel();
    private final JLabel remainingLabel = new JLabel();
    private final JLabel workingCountLabel = new JLabel();
    private final JLabel averagePriceLabel = new JLabel();
    private final JLabel sharesRemainingLabel = new JLabel();
    private final JLabel sharesWorkingLabel = new JLabel();
    private final JLabel lastOrderTimeLabel = new JLabel();
    private final JLabel nextOrderTimeLabel = new JLabel();
    private final JLabel lastTradePriceLabel = new JLabel();
    private final JLabel ordersBehindLabel = new TagLabel("OrdersBehind", ANY_SEPARATOR);
    private final JtsProgressBar activeProgress = new JtsProgressBar();
    private final JtsProgressBar filledProgress = new JtsProgressBar();

    private AlgoOrderManager getState() {
        return owner.getOrderManager();
    }

    private AccDistFields getDistFields() {
        return getState().getFields();
    }

    /**
     * Placeholder shown wherever a value is unset or not applicable.
     */
    private String getFrozenText() {
        return ActionTags.EMPTY_VALUE.getText();
    }

    private Component getSpacer(int i) {
        return Box.createVerticalStrut(i);
    }

    private void addSpacerRow() {
        addRow(getSpacer(6), getSpacer(6));
    }

    /**
     * Rows are added in display order, with spacer rows between the size, price and time groups;
     * refreshLabels fills them at once.
     */
    public AlgoStatusPanel(ConditionContext context) {
        super(new Flags(2, 1, 1));
        owner = context;
        setProgressNames();
        styleProgress(activeProgress);
        styleProgress(filledProgress);
        setBorder(SwingUiUtils.createPlainLabelBorder(ActionTags.ALGO_STATUS.getText()));
        addRow(submittedLabel, activeProgress);
        addRow(workingLabel, filledProgress);
        addRow(remainingLabel, sharesRemainingLabel);
        addSpacerRow();
        add(Language.getText("Last_trade_price") + ANY_SEPARATOR, lastTradePriceLabel);
        add(Language.getText("Average_price") + ANY_SEPARATOR, averagePriceLabel);
        addSpacerRow();
        add(Language.getText("Time_of_last_order") + ANY_SEPARATOR, lastOrderTimeLabel);
        add(Language.getText("Time_of_next_order") + ANY_SEPARATOR, nextOrderTimeLabel);
        addSpacerRow();
        refreshLabels();
    }

    @Override
    public Component add(String s, Component component) {
        super.addRow(new JLabel(s), component);
        return null;
    }

    /**
     * Shows the count only while the algo is running and the count is set; Integer.MAX_VALUE or a
     * stopped algo gives the placeholder.
     */
    private String formatCount(int i) {
        if (i == Integer.MAX_VALUE) {
            return ActionTags.EMPTY_VALUE.getText();
        }
        if (getState().isRunning2()) {
            return "" + i;
        }else {
            return ActionTags.EMPTY_VALUE.getText();
        }
    }

    private void styleProgress(JtsProgressBar progressBar) {
        SwingUiUtils.applyDefaultStyle(progressBar);
        progressBar.setForeground(BlotterPanel.SELECTED_COLOR);
        progressBar.setBackground(BlotterPanel.HIGHLIGHT_COLOR);
        progressBar.setSelectionBackground(Color.BLACK);
        progressBar.setSelectionForeground(Color.BLACK);
        progressBar.setStringPainted(true);
        progressBar.setBorderPainted(false);
        progressBar.setPreferredWidth(90);
    }

    public void setProgressNames() {
        activeProgress.setName("ActiveProgress");
        filledProgress.setName("FilledProgress");
        averagePriceLabel.setName("AveragePrice");
        sharesRemainingLabel.setName("SharesRemaining");
        sharesWorkingLabel.setName("SharesWorking");
        lastTradePriceLabel.setName("LastTradePrice");
        lastOrderTimeLabel.setName("LastOrderTime");
        nextOrderTimeLabel.setName("NextOrderTime");
    }

    public void refreshLabels() {
        AccDistFields distFields = getDistFields();

        submittedLabel.setText(getMarketName() + ' ' + Language.getText("submitted") + ANY_SEPARATOR);
        workingLabel.setText(getMarketName() + ' ' + getState().getSideName() + ANY_SEPARATOR);
        remainingLabel.setText(getMarketName() + ' ' + Language.getText("remaining") + ANY_SEPARATOR);
        workingCountLabel.setText(getMarketName() + ' ' + Language.getText("working") + ANY_SEPARATOR);

        // Bars show percent of order quantity; for example active 250 of 1000 gives 25. With a
        // zero quantity the double division yields infinity or NaN, which the int cast turns into
        // Integer.MAX_VALUE or 0.
        activeProgress.setValue((int) ((100.0D * getState().getActiveSize()) / getState().getOrderQuantity()));
        activeProgress.setString("" + getState().getActiveSize());
        filledProgress.setValue((int) ((100.0D * getState().getFilledQuantity()) / getState().getOrderQuantity()));
        filledProgress.setString("" + getState().getFilledQuantity());
        // With nothing filled, or the fill count unset, the average price shows the placeholder
        // instead of the market price.
        averagePriceLabel.setText("" + ((getState().getFilledQuantity() == 0 || getState().getFilledQuantity() == Integer.MAX_VALUE) ? formatCount(Integer.MAX_VALUE) : formatPrice(getState().getMarketPrice())));
        sharesRemainingLabel.setText("" + getSharesRemaining());
        sharesWorkingLabel.setText(formatCount(getState().getWorkingSize()));
        // The stored time is divided by 1000 before formatting.
        lastOrderTimeLabel.setText(distFields.getLastOrderTime() == Long.MAX_VALUE ? getFrozenText() : ContractDetails.formatTime(distFields.getLastOrderTime() / 1000L));
        nextOrderTimeLabel.setText(getNextOrderText());
        lastTradePriceLabel.setText(getState().getLastTradePrice() == Double.MAX_VALUE ? getFrozenText() : formatPrice(getState().getLastTradePrice()));
    }

    private String getMarketName() {
        return ConditionContext.getMarketName(getState().getMarketContext());
    }

    /**
     * Checks run in order: ready to run, fully filled or working, a start still ahead, an end
     * already passed, not running, waiting without catch-up, and last the live countdown to the
     * next order time.
     */
    private String getNextOrderText() {
        long now = ContractDetails.currentTime();
        long minutesToNextOrder = getDistFields().getNextOrderTime();
        long minutesToNextSplit = getDistFields().getPauseTime();
        boolean readyToRun = getState().isReadyToRun();
        if (readyToRun) {
            return getFrozenText();
        }
        int remainingOrderSize = getState().getFilledQuantity() + getState().getWorkingSize();
        // Once filled plus working reaches the order quantity, no further child order is due.
        if (remainingOrderSize >= getState().getOrderQuantity()) {
            return getFrozenText();
        }
        long s = getState().getStartTime();
        if (s != Long.MAX_VALUE && now <= s) {
            // Before the start time the countdown is to the start itself; for example 90,000 ms
            // ahead shows 90 seconds.
            return ContractDetails.formatDuration(toSeconds(s - now));
        }
        long e = getState().getEndTime();
        if (e != Long.MAX_VALUE && now >= e) {
            return getFrozenText();
        }
        if (!getState().isRunning2()) {
            // When not running, the shown time is next order time minus pause time, marked with
            // the frozen suffix, or the placeholder if either that time or the target time is
            // unset.
            return (getState().getTargetTime() == Long.MAX_VALUE || minutesToNextSplit == Long.MAX_VALUE) ? getFrozenText() : (ContractDetails.formatDuration(toSeconds(minutesToNextOrder - minutesToNextSplit)) + FROZEN_TEXT);
        }
        if (getState().getStatus().isWaiting() && !getDistFields().isCatchUp()) {
            return minutesToNextOrder == Long.MAX_VALUE ? getFrozenText() : (minutesToNextSplit == Long.MAX_VALUE ? getFrozenText() : ContractDetails.formatDuration(toSeconds(minutesToNextOrder - minutesToNextSplit)) + FROZEN_TEXT);
        }
        if (minutesToNextOrder == Long.MAX_VALUE) {
            return getFrozenText();
        }
        // For example, a next order 12,000 ms after now gives (12000 + 500) / 1000 = 12 seconds.
        int i = toSeconds(minutesToNextOrder - now);
        if (i < 0) {
            return "00:00:00";
        }
        return ContractDetails.formatDuration(i);
    }

    /**
     * Rounds milliseconds to the nearest second and treats negative spans as zero; 1499 gives 1
     * and 1500 gives 2.
     */
    public int toSeconds(long minutes) {
        if (minutes < 0) {
            return 0;
        }else {
            return (int) ((minutes + 500L) / 1000L);
        }
    }

    public int getSharesRemaining() {
        return getState().getOrderQuantity() - getState().getFilledQuantity();
    }

    private String formatPrice(double price) {
        // An unset price, missing contract info or missing market rule gives the placeholder;
        // otherwise the contract's market rule does the formatting.
        if ((price == Double.MAX_VALUE) || owner.getContractInfo() == null) {
            return getFrozenText();
        }
        MarketRuleContext marketRule = owner.getContractInfo().getMarketRule();
        if (marketRule != null) {
            marketRule = owner.getContractInfo().getMarketRule();
            return marketRule.formatPrice(price, owner.getContractInfo());
        }else {
            return getFrozenText();
        }
    }

    /** Shows the algo's state again. */
    public void refresh() {
        refreshLabels();
    }
}
