/*
 * Builds the algo's schedule and option controls (start and stop time fields, a time-zone combo,
 * wait-for-fill, catch-up, randomize and outside-RTH boxes, plus an OptionStatisticsKind block)
 * and moves their values between the screen and the algo state. loadFields fills the controls from
 * the owner's AlgoOrderManager, the passed AccDistFields and the order. saveFields writes them
 * back to those same places and to the application-wide AlgoConfig. updateCatchUpState keeps
 * catch-up tied to wait-for-fill and runs after loading and at init.
 */
package feature.algotrader;

import feature.date.ComboFiller;
import feature.date.DateDialog;

import norrivio.attribs.OutsideRth;
import norrivio.components.AttributeCheckBox;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;

import jfix.FixOrderState;

import ji18n.Language;

import syvivio.OrderType;

import veldaren.MouseEventHelper;
import veldaren.plaf.LayoutBuilder;

import jutils.ContractDetails;
import jutils.StringUtils;

import trader.common.ImageCatalog;
import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;
import trader.common.tag.TagLabel;
import trader.common.tag.TagOption;
import trader.common.tag.TextTag;

import obtator.veldaren.Flags;

public class AlgoSettingsPanel extends JPanel {
    private final ConditionContext owner;
    /**
     * Pattern shared by the start and stop fields, so both take hours, minutes and seconds only.
     */
    public static final String TIME_FORMAT = "HH:mm:ss";
    private final DateDialog startTimeField = new DateDialog(TIME_FORMAT);
    private final DateDialog stopTimeField = new DateDialog(TIME_FORMAT);
    private final JComboBox timeZoneCombo = new JComboBox();
    private final JCheckBox waitForFillBox = new TagOption(ActionTags.WAIT_FOR_FILL);
    private final JCheckBox catchUpBox = new TagOption(ActionTags.CATCH_UP);
    private final AttributeCheckBox outsideRthBox = new AttributeCheckBox(new TextTag("Outside_RTH_fill_order"), OutsideRth.INSTANCE);
    private final JCheckBox randomizeTimeBox = new TagOption(ActionTags.RANDOMIZE_TIME);
    private final JCheckBox randomizeSizeBox = new TagOption(ActionTags.RANDOMIZE_SIZE);
    private final MouseEventHelper catchUpHelpLabel = new MouseEventHelper(ImageCatalog.HELP_ICON);
    private final OptionStatisticsKind optionStatistics;

    /**
     * Component names are set first, then the statistics block is created, then the layout; the
     * add calls fix the vertical order: time row, strut, check box panel, strut, statistics.
     */
    AlgoSettingsPanel(ConditionContext owner) {
        this.owner = owner;
        setComponentNames();
        optionStatistics = new OptionStatisticsKind();

        SwingUiUtils.applyDefaultStyle(startTimeField.getComponent());
        SwingUiUtils.applyDefaultStyle(stopTimeField.getComponent());
        LayoutBuilder timeBuilder = LayoutBuilder.create();

        timeBuilder.addLabel(ActionTags.START_TIME);
        timeBuilder.add(SwingUiUtils.createLabelGap());
        timeBuilder.add((Component) startTimeField.getComponent());
        timeBuilder.add(SwingUiUtils.createGroupGap());

        timeBuilder.addLabel(ActionTags.STOP_TIME);
        timeBuilder.add(SwingUiUtils.createLabelGap());
        timeBuilder.add((Component) stopTimeField.getComponent());
        timeBuilder.add(SwingUiUtils.createGroupGap());

        timeBuilder.add((Component) new TagLabel("Time_zone"));
        timeBuilder.add(SwingUiUtils.createLabelGap());
        timeBuilder.add((Component) timeZoneCombo);
        timeBuilder.endRow();

        catchUpHelpLabel.setToolTipText(Language.getText("Catch_up_help"));
        catchUpHelpLabel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

        LayoutBuilder catchupBuilder = LayoutBuilder.create();
        catchupBuilder.add(SwingUiUtils.createGroupGap());
        catchupBuilder.add((Component) catchUpBox);
        catchupBuilder.add((Component) catchUpHelpLabel);
        catchupBuilder.endRow();

        JPanel tcbPanel = new JPanel();
        tcbPanel.setLayout(new Flags());
        tcbPanel.add(waitForFillBox);
        tcbPanel.add(randomizeTimeBox);
        tcbPanel.add(catchupBuilder.getPanel());
        tcbPanel.add(randomizeSizeBox);
        tcbPanel.add(outsideRthBox);
        tcbPanel.add(new JLabel());
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(new EmptyBorder(0, 3, 3, 0));

        add(timeBuilder.getPanel());
        add(Box.createVerticalStrut(5));
        add(tcbPanel);
        add(Box.createVerticalStrut(5));
        add(optionStatistics);

        // Listeners are attached last, once every control they touch exists.
        outsideRthBox.addActionListener(new OutsideRthListener(this));
        waitForFillBox.addActionListener(new WaitForFillListener(this));
    }

    private void setComponentNames() {
        startTimeField.getTextField().setName("StartTime");
        stopTimeField.getTextField().setName("StopTime");
        waitForFillBox.setName("WaitForFill");
        catchUpBox.setName("CatchUp");
        outsideRthBox.setName("OutsideRth");
        randomizeTimeBox.setName("RandomizeTime");
        randomizeSizeBox.setName("RandomizeSize");
    }

    void updateFromOrder(Contract2 order) {
        // An empty contract is ignored, so the statistics block keeps the last real contract it
        // was given.
        if (Contract2.isEmpty(order)) {
            return;
        }
        optionStatistics.setContract(order);
    }

    /**
     * Catch-up is only usable with wait-for-fill; when wait-for-fill is off the box is disabled
     * and also deselected, so a later save cannot store catch-up without wait-for-fill.
     */
    void updateCatchUpState() {
        if (waitForFillBox.isSelected()) {
            catchUpBox.setEnabled(true);
        }else {
            catchUpBox.setEnabled(false);
            (catchUpBox).setSelected(false);
        }
    }

    public void setRandomSeparator(char separator) {
        optionStatistics.setSeparator(separator);
    }

    public void loadFields(AccDistFields fields, Order order) {
        // Start and stop come from the order manager's own fields, not from the fields argument,
        // and are converted from exchange time using the stored time zone.
        long startTime = AlgoOrderManager.fromExchangeTime(getState().getFields().getStartTime(), getState().getFields().getTimeZone());
        long stopTime = AlgoOrderManager.fromExchangeTime(getState().getFields().getStopTime(), getState().getFields().getTimeZone());

        // Long.MAX_VALUE marks "no time", which clears the field instead of showing a time.
        startTimeField.setTime(startTime == Long.MAX_VALUE ? null : new ContractDetails(startTime));
        stopTimeField.setTime(stopTime == Long.MAX_VALUE ? null : new ContractDetails(stopTime));
        refreshTimeZone();

        waitForFillBox.setSelected(fields.isWaitForFill());
        // The outside-RTH box is set up for the order's security type and exchange against a
        // market-if-touched order type, then loaded from the order.
        outsideRthBox.setup(order, order.getSecType(), OrderType.MARKET_IF_TOUCHED, order.getExchange());
        outsideRthBox.loadFrom(order);

        randomizeTimeBox.setSelected(fields.isRandomizeTime());
        randomizeSizeBox.setSelected(fields.isRandomizeSize());
        catchUpBox.setSelected(fields.isCatchUp());
        optionStatistics.loadFields(fields);

        // Runs after catch-up is loaded, so a stored catch-up is cleared here when wait-for-fill
        // is off.
        updateCatchUpState();
    }

    private void refreshTimeZone() {
        // With no market context the zone combo is left as it was, since the zone list is built
        // from that contract.
        if (Contract2.isEmpty(getState().getMarketContext())) {
            return;
        }
        ComboFiller.populateComboBox(timeZoneCombo, getState().getFields().getTimeZone(), getState().getMarketContext(), ComboFiller.DEFAULT_HANDLER);
    }

    /**
     * Times go to the order manager's start and end time, the zone to its fields, the check boxes
     * to the fields argument, and outside-RTH to the order itself.
     */
    public void saveFields(AccDistFields fields, Order order) {
        String timeZone = (String) timeZoneCombo.getSelectedItem();
        // A blank field is stored as Long.MAX_VALUE, the no-time value loadFields checks for.
        long startTimeMs = StringUtils.isEmpty(startTimeField.getText()) ? Long.MAX_VALUE : startTimeField.getCalendar().getTimeInMillis();
        long stopTimeMs = StringUtils.isEmpty(stopTimeField.getText()) ? Long.MAX_VALUE : stopTimeField.getCalendar().getTimeInMillis();

        getState().setStartTime(AlgoOrderManager.toExchangeTime(startTimeMs, timeZone));
        getState().setEndTime(AlgoOrderManager.toExchangeTime(stopTimeMs, timeZone));
        getState().getFields().setTimeZone(timeZone);

        fields.setWaitForFill(waitForFillBox.isSelected());
        (outsideRthBox).saveTo(order);
        fields.setRandomizeTime(randomizeTimeBox.isSelected());
        fields.setRandomizeSize(randomizeSizeBox.isSelected());
        fields.setCatchUp((catchUpBox).isSelected());
        optionStatistics.saveFields(fields);

        // The same five check box states are also written to the application-wide AlgoConfig,
        // beyond this algo's own fields.
        AlgoConfig algoState = AppContext.getInstance().getConfiguration().getOrderSettings().getAlgoConfig();
        algoState.setWaitForFill(waitForFillBox.isSelected());
        algoState.setCatchUp(catchUpBox.isSelected());
        algoState.setOutsideRth((outsideRthBox).isSelected());
        algoState.setRandomizeTime(randomizeTimeBox.isSelected());
        algoState.setRandomizeSize(randomizeSizeBox.isSelected());
    }

    public void bindControls(OrderFormValidator listener) {
        // Registers all eight schedule and option controls with the validator, then lets the
        // statistics block register its own.
        listener.addComponents(new JComponent[]{startTimeField, stopTimeField, timeZoneCombo, waitForFillBox, catchUpBox, outsideRthBox, randomizeTimeBox, randomizeSizeBox});
        optionStatistics.bindControls(listener);
    }

    public void validateTimes(OrderFormValidator listener) {
        // A blank start counts as 0 and a blank stop as Long.MAX_VALUE, so a missing time on
        // either side can never trigger the warning.
        long startTimeMs = StringUtils.isEmpty(startTimeField.getText()) ? 0L : startTimeField.getCalendar().getTimeInMillis();
        long stopTimeMs = StringUtils.isEmpty(stopTimeField.getText()) ? Long.MAX_VALUE : stopTimeField.getCalendar().getTimeInMillis();
        // For example, start 10:00:00 and stop 09:30:00 gives a warning, and both fields are
        // marked with the same text.
        if (startTimeMs > stopTimeMs) {
            listener.addWarning(Language.getText("Warn_start_after_stop_time"));
            listener.markField(startTimeField.getTextField(), Language.getText("Warn_start_after_stop_time"));
            listener.markField(stopTimeField.getTextField(), Language.getText("Warn_start_after_stop_time"));
        }
        optionStatistics.validate(listener);
    }

    public void updateEnabled(Order order) {
        // Outside-RTH can only be edited while the order state is N; any other state disables the
        // box, and this method never enables it again.
        if (order.getOrderState() != FixOrderState.N) {
            outsideRthBox.setEnabled(false);
        }
    }

    public AlgoOrderManager getState() {
        return owner.getOrderManager();
    }

    public AccDistFields getDistFields() {
        return getState().getFields();
    }

    public AppContext getSession() {
        return AppContext.getInstance();
    }

    public boolean isOutsideRth() {
        return outsideRthBox.isSelected();
    }

    public boolean isWaitForFill() {
        return waitForFillBox.isSelected();
    }

    public int getRandomSizePct() {
        return optionStatistics.getRandomSizePct();
    }

    public boolean isRandomSize() {
        return optionStatistics.isRandomSize();
    }

    static AttributeCheckBox getOutsideRthBox(AlgoSettingsPanel panel) {
        return panel.outsideRthBox;
    }

    static ConditionContext getOwner(AlgoSettingsPanel panel) {
        return panel.owner;
    }

    /** Readies the controls once the panel is built. */
    public void init() {
        updateCatchUpState();
    }

    /**
     * setContract, updateFrom and storeFields only pass through to updateFromOrder, updateEnabled
     * and saveFields.
     */
    public void setContract(Contract2 contract) {
        updateFromOrder(contract);
    }

    public void updateFrom(Order order) {
        updateEnabled(order);
    }

    public void storeFields(AccDistFields fields, Order order) {
        saveFields(fields, order);
    }

    /** Child orders wait for the last one to fill, and so for its last trade price. */
    public boolean isWaitForLastTrade() {
        return isWaitForFill();
    }

    /** Whether the algo takes displayed large sizes, which limits it by the offered size. */
    public boolean isOfferSizeLimited() {
        return getDistFields().isLargeSizeEnabled();
    }
}
