/*
 * Collects an arbitrage between two contracts and turns it into a combo order: a ratio of
 * first-leg shares that convert into second-leg shares plus cash, a desired profit given as an
 * amount or a percent, and an order size. The constructor links the ticket checkbox to the
 * BulkQuery, sets the focus order over the entry fields and stacks the ticket, contract, order and
 * display boxes. placeOrder resolves the first leg's contract, then the second's, and only then
 * runs place. place reduces the share ratio to whole numbers, checks the order size and profit,
 * and hands an ArbitrageOrder to the combo builder. The order is kept in activeOrder so
 * cancelPendingOrder can cancel it, and registerLeg wraps the leg in ArbitrageTicket, which place
 * and cancelPendingOrder cast back to.
 */
package feature.combo.arbitrage;

import feature.combo.ContractField;
import feature.combo.ContractSelectionCallback;
import feature.combo.FocusOrderPolicy;
import feature.combo.LegSelector;
import feature.combo.SpreadLeg;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jclient.AppContext;
import jclient.ClientUtils;
import jclient.ContractFields;
import jclient.OrderTarget;

import jalrorio.ComboInfo;
import jalrorio.strategy.StrategyPricer;

import jfix.SecurityType;

import ji18n.Language;

import elrelin.Contract2;

import jutils.StringUtils;

import trader.common.SwingUiUtils;
import trader.common.TraderException;
import trader.common.document.DurationField;
import trader.common.document.StateListener;
import trader.common.tag.ActionTag;
import trader.common.tag.TagLabel;
import trader.common.tag.TagOption;
import trader.common.tag.TagRadioButton;

import feature.spread.ComboOrder;

/**
 * Order entry panel for an arbitrage between two contracts: a number of
 * shares of the first leg that converts into shares of the second leg plus
 * cash, together with the desired profit and the order size.
 */
public class ArbitrageOrderPanel extends LegSelector
{
    public ArbitrageOrderPanel(final StateListener stateListener,
            final SpreadLeg targetLeg, final boolean ticket, final BulkQuery bulkQuery)
    {
        super(stateListener, targetLeg);

        // The checkbox starts from the ticket argument, and the same value goes to bulkQuery so
        // both agree before any user action; in ticket mode the transmit option starts disabled.
        createTicketCheckBox.setSelected(ticket);
        bulkQuery.setTicketMode(ticket);
        createTicketCheckBox.addActionListener(
                new CreateTicketListener(this, bulkQuery));
        transmitCheckBox.setEnabled(!ticket);

        // Configuration of the focus transversal policy.
        setFocusTraversalPolicyProvider(true);
        // Tab order follows the form's reading order: each leg field comes before its number, then
        // the profit, its unit buttons, the order size and transmit.
        final FocusOrderPolicy policy = new FocusOrderPolicy();
        policy.addComponent(firstLeg);
        policy.addComponent(sharesField);
        policy.addComponent(secondLeg);
        policy.addComponent(cashField);
        policy.addComponent(desiredProfitField);
        policy.addComponent(amountButton);
        policy.addComponent(percentButton);
        policy.addComponent(orderSizeField);
        policy.addComponent(transmitCheckBox);
        setFocusTraversalPolicy(policy);

        // Every numeric or contract field gets 10 columns and is registered with the base class in
        // the same way.
        styleNumericField(firstLeg);
        styleNumericField(secondLeg);
        styleNumericField(sharesField);
        styleNumericField(cashField);
        styleNumericField(desiredProfitField);
        styleNumericField(orderSizeField);
        registerField(firstLeg);
        registerField(secondLeg);
        registerField(sharesField);
        registerField(cashField);
        registerField(desiredProfitField);
        registerField(orderSizeField);

        // Lay out the user interface
        final TagLabel shareOfLabel = new TagLabel("shares_of");
        // Both row labels get the wider label's size so the leg fields in the two contract rows
        // start at the same x position.
        final TagLabel noShareLabel = new TagLabel("share_of");
        matchPreferredSize(shareOfLabel, noShareLabel);

        /*
         * Part one of the panel.
         */
        final TagLabel plusLabel = new TagLabel("plus");
        final TagLabel willConvertLabel = new TagLabel("will_convert_to");

        // Row one reads "share of <first leg> will convert to <shares>", and row two reads "shares
        // of <second leg> plus <cash> cash".
        JPanel line = new JPanel();
        line.setLayout(new BoxLayout(line, BoxLayout.X_AXIS));
        line.add(SwingUiUtils.createSpacer());
        line.add(noShareLabel);
        line.add(SwingUiUtils.createSpacer());
        line.add(firstLeg);
        line.add(SwingUiUtils.createSpacer());
        line.add(willConvertLabel);
        line.add(SwingUiUtils.createSpacer());
        line.add(sharesField);
        line.add(SwingUiUtils.createSpacer());
        line.add(Box.createHorizontalGlue());
        final JPanel partOne = line;

        line = new JPanel();
        line.setLayout(new BoxLayout(line, BoxLayout.X_AXIS));
        line.add(SwingUiUtils.createSpacer());
        line.add(shareOfLabel);
        line.add(SwingUiUtils.createSpacer());
        line.add(secondLeg);
        line.add(SwingUiUtils.createSpacer());
        line.add(plusLabel);
        line.add(SwingUiUtils.createSpacer());
        line.add(cashField);
        line.add(SwingUiUtils.createSpacer());
        line.add(new ActionTag("cash").toLabel());
        line.add(SwingUiUtils.createSpacer());
        line.add(Box.createHorizontalGlue());
        final JPanel partTwo = line;

        final JPanel contractBox = new JPanel();
        contractBox.setLayout(new BoxLayout(contractBox, BoxLayout.Y_AXIS));
        contractBox.setBorder(SwingUiUtils.createTitledBorder("Contract_Selection"));
        contractBox.add(SwingUiUtils.createSpacer());
        contractBox.add(partOne);
        contractBox.add(SwingUiUtils.createSpacer());
        contractBox.add(partTwo);
        contractBox.add(SwingUiUtils.createSpacer());

        /*
         * Part two of the panel.
         */
        final ButtonGroup profitGroup = new ButtonGroup();
        // The group makes Amount and Percent mutually exclusive, and place reads percentButton to
        // decide how desiredProfitField is interpreted.
        profitGroup.add(amountButton);
        profitGroup.add(percentButton);

        final TagLabel desiredProfitLable = new TagLabel("Desired_Profit");
        final TagLabel orderSizeLabel = new TagLabel("Order_Size");
        matchPreferredSize(desiredProfitLable, orderSizeLabel);

        line = new JPanel();
        line.setLayout(new BoxLayout(line, BoxLayout.X_AXIS));
        line.add(SwingUiUtils.createSpacer());
        line.add(desiredProfitLable);
        line.add(SwingUiUtils.createSpacer());
        line.add(desiredProfitField);
        line.add(SwingUiUtils.createSpacer());
        line.add(Box.createHorizontalGlue());
        line.add(amountButton);
        line.add(SwingUiUtils.createSpacer());
        line.add(percentButton);
        line.add(SwingUiUtils.createSpacer());
        final JPanel partThree = line;

        line = new JPanel();
        line.setLayout(new BoxLayout(line, BoxLayout.X_AXIS));
        line.add(SwingUiUtils.createSpacer());
        line.add(orderSizeLabel);
        line.add(SwingUiUtils.createSpacer());
        line.add(orderSizeField);
        line.add(SwingUiUtils.createSpacer());
        line.add(Box.createHorizontalGlue());
        final JPanel partFour = line;

        line = new JPanel();
        line.setLayout(new BoxLayout(line, BoxLayout.X_AXIS));
        line.add(SwingUiUtils.createSpacer());
        line.add(transmitCheckBox);
        line.add(Box.createHorizontalGlue());
        final JPanel partFive = line;

        final JPanel orderBox = new JPanel();
        orderBox.setLayout(new BoxLayout(orderBox, BoxLayout.Y_AXIS));
        orderBox.setBorder(SwingUiUtils.createTitledBorder("Order_Selection"));
        orderBox.add(SwingUiUtils.createSpacer());
        orderBox.add(partThree);
        orderBox.add(SwingUiUtils.createSpacer());
        orderBox.add(partFour);
        orderBox.add(SwingUiUtils.createSpacer());
        orderBox.add(partFive);
        orderBox.add(SwingUiUtils.createSpacer());

        /*
         * Part three of the panel.
         */
        line = new JPanel();
        line.setLayout(new BoxLayout(line, BoxLayout.X_AXIS));
        line.add(SwingUiUtils.createSpacer());
        line.add(scaledMdCheckBox);
        line.add(Box.createHorizontalGlue());
        final JPanel partEight = line;

        final JPanel chartBox = new JPanel();
        chartBox.setLayout(new BoxLayout(chartBox, BoxLayout.Y_AXIS));
        chartBox.setBorder(SwingUiUtils.createTitledBorder("Display"));
        chartBox.add(SwingUiUtils.createSpacer());
        chartBox.add(partEight);
        chartBox.add(SwingUiUtils.createSpacer());

        // Assembling the panel as a whole
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // The ticket box is shown only when the application offers ticket mode, yet the checkbox
        // is configured either way and shouldCreateTicket still reads it.
        if (AppContext.getInstance().isTicketModeAvailable())
        {
            final JPanel ticketBox = new JPanel(new BorderLayout());
            ticketBox.setBorder(SwingUiUtils.createTitledBorder("Ticket"));
            ticketBox.add(createTicketCheckBox, BorderLayout.WEST);
            add(ticketBox);
            add(SwingUiUtils.createSpacer());
        }
        add(contractBox);
        add(SwingUiUtils.createSpacer());
        add(orderBox);
        add(SwingUiUtils.createSpacer());
        add(chartBox);
        add(Box.createVerticalGlue());

        // Defaults are a profit given as an amount and scaled market data turned on.
        amountButton.setSelected(true);
        scaledMdCheckBox.setSelected(true);
        initializeDefaults("USD", "USD", "SMART");
    }

    @Override
    public boolean shouldCreateTicket()
    {
        // Returns the checkbox state even when the ticket box was never added to the panel.
        return createTicketCheckBox.isSelected();
    }

    public void setTransmitEnabled(final boolean enabled)
    {
        // Lets callers change the transmit option after construction; the constructor disables it
        // in ticket mode.
        transmitCheckBox.setEnabled(enabled);
    }

    /*
     * Gives both labels the preferred size of the wider one so that the rows
     * line up.
     */
    private static void matchPreferredSize(final JLabel a, final JLabel b)
    {
        final Dimension aSize = a.getPreferredSize();
        final Dimension bSize = b.getPreferredSize();
        // The height comes from the wider label rather than the taller one, and on equal widths
        // b's size is used for both.
        final Dimension shapeToUse = aSize.width > bSize.width ? aSize : bSize;

        b.setPreferredSize(shapeToUse);
        a.setPreferredSize(shapeToUse);
    }

    private static void styleNumericField(final DurationField field)
    {
        field.setColumns(10);
        SwingUiUtils.createCenteredPanel(field);
    }

    private void setEntryEnabled(final boolean enabled)
    {
        // Locks all six entry fields while an order is being placed; within place they are
        // re-enabled only on the failure paths.
        firstLeg.setEnabled(enabled);
        secondLeg.setEnabled(enabled);
        sharesField.setEnabled(enabled);
        cashField.setEnabled(enabled);
        desiredProfitField.setEnabled(enabled);
        orderSizeField.setEnabled(enabled);
    }

    @Override
    public void updateFromOrder(final ContractFields orderToDisplay)
    {
        // A null order leaves the panel unchanged.
        if (orderToDisplay == null)
            return;

        // Only a non-combo order copies its symbol into the first leg, and the second leg and the
        // numeric fields are left as they are.
        if (orderToDisplay.getSecurityType() != SecurityType.COMBO)
            firstLeg.setText(orderToDisplay.getSymbol());
    }

    /** Places the order once the contracts of both legs are found. */
    @Override
    public void placeOrder(final OrderTarget targetSink, final ChartOrder chartOrder)
    {
        // The callbacks are nested, so the second leg's selection starts only after the first
        // leg's resolves, and place runs only after both; place reads the contracts back from the
        // fields, not from the callback arguments.
        firstLeg.selectContract(first -> secondLeg.selectContract(second -> place(targetSink, chartOrder)));
    }

    private void place(final OrderTarget targetSink, final ChartOrder chartOrder)
    {
        // Kept for the ArbitrageOrder built below.
        contract = targetSink;

        setEntryEnabled(false);

        // The leg target is reset and the transmitting flag cleared before validation, so a
        // rejected attempt leaves no transmitting state behind.
        ClientUtils.reset(getLeg().getTarget());
        ((ArbitrageTicket) getLeg()).setTransmitting(false);

        if (!hasValidInput())
        {
            // On invalid input a message is shown and the fields are unlocked again before
            // returning.
            getLeg().showMessage(Language.get("Invalid_Parameters"), true);
            setEntryEnabled(true);
            return;
        }

        try
        {
            final ComboInfo thisCombo = getCombo();

            /*
             * The two legs trade in the ratio 1 : shares. The left side is
             * scaled by powers of ten until the right side becomes a whole
             * number, then both sides are reduced by their greatest common
             * divisor.
             */
            float left = 1.0f;
            // Worked example: shares 2.5 gives right 2.5 with left 1, which is not whole, so left
            // becomes 10 and right 25; the gcd of 10 and 25 is 5, leaving left 2 and right 5,
            // meaning 2 of the first leg convert to 5 of the second.
            float right = (float) sharesField.getDoubleValue();

            // Zero is rejected before scaling, and the message names the second leg and is tied to
            // sharesField.
            if (right == 0)
                throw new TraderException(new ActionTag("Shares_Must_Not_Be_Zero").format(
                        new String[] { secondLeg.getText() }), sharesField);

            while (right * left % 1 != 0)
                left *= 10;
            right *= left;

            /*
             * Now we find common denominator.
             */
            final int u = StringUtils.gcd((int) left, (int) right);
            left /= u;
            right /= u;

            final Contract2[] legs = new Contract2[2];
            legs[0] = firstLeg.getContract();
            legs[1] = secondLeg.getContract();

            // The first leg gets a positive ratio and the second a negative one, so the legs trade
            // on opposite sides; applyRatios receives the two contracts and the combo currency.
            final double[] l = new double[]
            { (int) left, -(int) right };
            StrategyPricer.applyRatios(legs, l, thisCombo.getCurrency(), true);

            final int baseQuantity;

            // The order size must be a whole multiple of the first leg's ratio; with ratio 2:5, a
            // size of 7 gives 3.5 and is rejected, while 8 passes.
            if ((float) orderSizeField.getIntValue() / (float) l[0] % 1.0f != 0)
                throw new TraderException(new ActionTag("Invalid_Order_Size_Multiple").format(
                        new String[] { "" + l[0] }));

            // With ratio 2:5 and size 8 the base quantity is 4 combo units.
            baseQuantity = (int) (orderSizeField.getIntValue() / l[0]);

            // A profit equal to the cash amount is rejected when the profit
            // is given as an amount.
            final double cashAmount = cashField.getDoubleValue();
            // A profit equal to the cash amount is rejected only in amount mode; the same numbers
            // pass when Percent is selected.
            final double profitAmount = desiredProfitField.getDoubleValue();
            if (profitAmount == cashAmount && amountButton.isSelected())
                throw new TraderException(new ActionTag("Cash_Profit"));

            // An order size of 0 passes the multiple check because 0 divided by the ratio leaves
            // no remainder, so it is caught here as a base quantity of 0.
            if (baseQuantity == 0)
                throw new TraderException(new ActionTag("Invalid_Order_Size"));

            // The new order replaces activeOrder, so cancelPendingOrder acts on the latest
            // placement.
            activeOrder = new ArbitrageOrder(baseQuantity, profitAmount,
                                                                    cashAmount, percentButton.isSelected(),
                                                                    transmitCheckBox.isSelected(),
                                                                    scaledMdCheckBox.isSelected(),
                                                                    contract, getLeg(), chartOrder);

            // The built order is routed SMART in the combo's currency for the current account.
            ComboOrder.createForLegs(getOrderBuilder().build(activeOrder), "SMART",
                    thisCombo.getCurrency(), AppContext.getCurrentAccount());

        } catch (TraderException e)
        {
            // Any validation or build error is shown as an error message, and the fields are
            // unlocked so the user can correct them.
            getLeg().showMessage(e.getDisplayMessage(), true);
            setEntryEnabled(true);
        }
    }

    @Override
    public boolean cancelPendingOrder()
    {
        // An outstanding order is cancelled and dropped even if nothing is transmitting.
        if (activeOrder != null)
        {
            activeOrder.cancel();
            activeOrder = null;
        }

        // Returns true when nothing was transmitting; otherwise it clears the flag and returns
        // false, so false signals that a transmission was interrupted.
        final boolean transmitting = ((ArbitrageTicket) getLeg()).isTransmitting();
        if (!transmitting)
            return true;

        ((ArbitrageTicket) getLeg()).setTransmitting(false);
        return false;
    }

    /**
     * Holds the target from the latest place call; activeOrder stays null until a placement
     * succeeds and again after a cancel.
     */
    private OrderTarget contract;
    private ArbitrageOrder activeOrder;

    private final ContractField firstLeg = new ContractField(
            new ContractSelectionCallback());
    private final ContractField secondLeg = new ContractField(
            new ContractSelectionCallback());
    /**
     * Shares, cash and profit accept decimals, while the order size accepts only integers, as the
     * multiple check in place expects.
     */
    private final DurationField sharesField = DurationField.createDecimal(10, true);
    private final DurationField cashField = DurationField.createDecimal(10, true);
    private final DurationField desiredProfitField = DurationField.createDecimal(10, true);
    private final DurationField orderSizeField = DurationField.createInteger(10, true);

    private final JRadioButton amountButton = new TagRadioButton("Amount");
    private final JRadioButton percentButton = new TagRadioButton("Percent");

    private final JCheckBox transmitCheckBox = new TagOption("Transmit_instantaneously");
    private final JCheckBox scaledMdCheckBox = new TagOption("Scaled_MD");
    private final JCheckBox createTicketCheckBox = new TagOption("Create_ticket");

    @Override
    protected void registerLeg(final SpreadLeg leg)
    {
        // Every leg is wrapped in ArbitrageTicket, which the casts of getLeg() in place and
        // cancelPendingOrder depend on.
        super.registerLeg(new ArbitrageTicket(this, leg));
    }
}
