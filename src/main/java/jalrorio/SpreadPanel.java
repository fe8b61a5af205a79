/*
 * Order panel for a calendar spread with two legs, each with its own quantity spinner and month
 * combo, one bought and one sold. The first combo starts with the contract items and the second
 * with only the blank item. handleComboAction handles events from either combo, updating the other
 * leg and the submit control's readiness. submitOrder defines the spread from both leg values and
 * needs two contracts, and applyOrder writes the legs with opposite sides.
 */
package jalrorio;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;
import jfix.SecurityType;

public class SpreadPanel extends BasePanel {

    JLabel buyLabel;
    JLabel sellLabel;
    LegSelector firstLeg;
    LegSelector secondLeg;

    JComboBox firstCombo;
    JComboBox secondCombo;

    /**
     * Kept in fields so handleComboAction can detach and reattach them around leg updates.
     */
    ActionListener firstListener;
    ActionListener secondListener;


    public SpreadPanel(FundamentalsKind parent) {

        super(parent);
        buyQtySpinner.setValue(new Double(1.0));
        sellQtySpinner.setValue(new Double(1.0));
        onNewMultiplier();
        finishInit();
    }


    @Override
    SpreadDescriptionKind getTemplateType() {
        return StrategyType.calendarSpreadType;
    }

    @Override
    void addHeader() {
        setHeader(Language.getString("Calendar"),
                Language.getString("Spread"));
    }

    @Override
    void buildLayout() {
        boolean step = AppState.mode != 0;
        int x = 6, y = 10, phase = 21, w1;
        setContentPanel(new JPanel());
        getContentPanel().setBorder(BorderFactory.createLoweredBevelBorder());
        getContentPanel().setLayout(new XYLayout());
        x = addSymbolField(x, y, phase);
        x = 10 + x;
        x = addTypeField(x, y, phase);
        // Gap before the exchange field: with AppState.mode zero, 10 pixels for a compact context
        // and 30 otherwise.
        w1 = getComboContext().isCompact() ? 1 : 0;
        if (!step)
            w1 = (w1 != 0) ? 10 : 30;
        x = addExchangeField(x + w1, y, phase);

        // combos
        int f1 = 4;
        int i = 0;
        firstCombo = new JComboBox(getContracts().getItems(LegColumns.keys[f1]));
        // Index 0, so the blank item comes ahead of the contract items.
        firstCombo.insertItemAt(LegSelector.blankItem, i);

        buyLabel = new JLabel("Buy");
        x = 6;
        y += 32;
        getContentPanel().add(buyLabel, new XYConstraints(x + 6, y, -1, phase));
        x += 38 + 6;
        // Row layout from x = 6: side label at 12, spinner 52 wide at 50, combo 88 wide at 115.
        getContentPanel().add(buyQtySpinner, new XYConstraints(x, y, 52, phase));
        x += 65;

        getContentPanel().add(firstCombo, new XYConstraints(x, y, 88, phase));
        JLabel firstLabel = new JLabel();
        getContentPanel().add(firstLabel, new XYConstraints(x + 92 - 88, y, -1, phase));
        firstLeg = new LegSelector(LegColumns.keys[f1],
                firstLabel, firstCombo, LegSelector.blankItem, null,
                false, true,
                false, true, getComboContext().getSubmitControl(), getContracts(), this, true);

        x = 6;
        y += 28;

        sellLabel = new JLabel("Sell");
        getContentPanel().add(sellLabel, new XYConstraints(x + 6, y, -1, phase));
        x += 38 + 6;

        getContentPanel().add(sellQtySpinner, new XYConstraints(x, y, 52, phase));
        x += 65;

        // Holds only the blank item until secondLeg.updateFrom fills it.
        secondCombo = new JComboBox();
        secondCombo.insertItemAt(LegSelector.blankItem, i);
        JLabel secondLabel = new JLabel();

        getContentPanel().add(secondCombo, new XYConstraints(x, y, 88, phase));
        getContentPanel().add(secondLabel, new XYConstraints(x + 92 - 88, y, -1, phase));
        // Uses the same column key as firstLeg, takes firstLeg as an argument, and gets no submit
        // control and a trailing false.
        secondLeg = new LegSelector(LegColumns.keys[f1],
                secondLabel, secondCombo, LegSelector.blankItem, firstLeg,
                false, false, false, false, null, getContracts(), this, false);
        setFirstLeg(firstLeg);
        setOtherLegs((LegSelector[]) new LegSelector[1]);
        getOtherLegs()[0] = (secondLeg);
        firstLeg.setLinkedLeg(secondLeg);
        firstListener = new StockLoanKind(this);
        secondListener = new BasketKind(this);

        firstCombo.addActionListener(firstListener);
        secondCombo.addActionListener(secondListener);
    }

    /**
     * The target combo's listener is removed around updateFrom, so the changes it makes do not
     * fire that listener. Submission readiness is set only when hasSelection holds for both
     * combos.
     */
    void handleComboAction(ActionEvent ev) {
        boolean step = AppState.mode != 0;
        // A changed leg refreshes the other one once either leg has a selection
        boolean anySelected = step ||
                (hasSelection(firstCombo) || hasSelection(secondCombo));
        if (!step && anySelected && (ev.getSource() == firstCombo)) {
            secondCombo.removeActionListener(secondListener);
            secondLeg.updateFrom(firstLeg, false);
            secondCombo.addActionListener(secondListener);
            secondCombo.setEnabled(true);
        } else if (step || (anySelected && (ev.getSource() == secondCombo))) {
            firstCombo.removeActionListener(firstListener);
            firstLeg.updateFrom(secondLeg, true);
            firstCombo.addActionListener(firstListener);
        }
        jalrorio.proxy.SubmitControl machine = getComboContext().getSubmitControl();
        machine.setReady(hasSelection(firstCombo) && (step || hasSelection(secondCombo)));
    }

    private boolean isSmartMode() {
        return "SMART".equals(getExchange());
    }

    @Override
    boolean submitOrder() {
        boolean step = AppState.mode != 0;
        try {
            // With AppState.mode zero, SMART is sent as ONE for the spread; a
            // NumberFormatException from defineSpread is reported as an invalid expiry.
            getContracts().defineSpread(SecurityType.calendarSpread,
                    getLocalSymbol(),
                    (!step && isSmartMode()) ? "ONE" : getExchange(),
                    "",
                    "",
                    getComboContext().getSymbol(),
                    getComboContext().getCurrency(), firstLeg.getValue(),
                    secondLeg.getValue());
        } catch (NumberFormatException e) {
            showError(Language.getString("Invalid_expiry"), true);
            return false;
        }
        return validateQuantities();
    }


    @Override
    public void resetSpinners() {
        super.resetSpinners();
        buyQtySpinner.setEnabled(true);
        sellQtySpinner.setEnabled(true);
        buyQtySpinner.setValue(new Double(1.0));
        sellQtySpinner.setValue(new Double(1.0));
    }

    /**
     * With AppState.mode zero, both spinner editors must hold valid numbers and there must be
     * exactly two contracts. The message is shown only when the numbers are valid but the contract
     * count differs.
     */
    protected boolean validateQuantities() {
        boolean step = AppState.mode != 0;
        boolean valid = isValidNumber((JTextField) buyQtySpinner.getEditor());
        if (step)
            return valid;
        if (valid && isValidNumber((JTextField) sellQtySpinner.getEditor())) {
            if ((getContracts() != null) && (getContracts().size() == 2))
                return true;
            jutils.StringUtils.showMessage
                    (this, Language.getString("SpreadPanel_Inf"));
        }
        return false;
    }

    @Override
    void applyOrder() {
        boolean step = AppState.mode != 0;
        // Quantities fall back to 1: buy "2" with sell "x" gives cover 2 and open 1, while buy "x"
        // leaves both at 1 because the sell parse is skipped.
        int cover = 1;
        int open = 1;
        try {
            cover = Integer.parseInt(buyQtySpinner.getText().trim());
            open = Integer.parseInt(sellQtySpinner.getText().trim());
        } catch (NumberFormatException e) {
        }
        BaseTableModel rowsD = getLegModel();
        // The first leg gets '1' when buySide and '2' otherwise, and the second leg the opposite,
        // so a buy spread buys leg 0 and sells leg 1.
        char cOpen = buySide ? '1' : '2';
        if (step)
            cOpen = (char) (buySide ? 1 : 0);
        rowsD.addLeg(cover, cOpen, getContracts().getLeg(0));
        BaseTableModel rowsD2 = getLegModel();
        char cCover = buySide ? '2' : '1';
        if (step)
            cCover = (char) (buySide ? 1 : 0);
        rowsD2.addLeg(open, cCover, getContracts().getLeg(1));
        // With AppState.mode zero, SMART marks both legs smart-routed and both spinners are
        // disabled until resetSpinners runs.
        if (!step) {
            if (isSmartMode()) {
                getContracts().getLeg(0).setSmartRouted(true);
                getContracts().getLeg(1).setSmartRouted(true);
            }
            buyQtySpinner.setEnabled(false);
        }
        sellQtySpinner.setEnabled(false);
    }

    @Override
    boolean onNewMultiplier() {

        return getContracts().define(SecurityType.calendarSpread,
                "",
                getComboContext().getDefaultExchange(),
                "",
                "",
                "",
                getComboContext().getSymbol(),
                getComboContext().getCurrency());
    }

    @Override
    public boolean checkLeg(String expiry,
                            String month,
                            String strike,
                            LegSelector leg) {

        return true;
    }

    @Override
    void updateLabels() {
        super.updateLabels();
        String buyLabel, sellLabel;
        // The rows show opposite sides, e.g. buySide false gives Sell above Buy; with
        // AppState.mode zero both labels are updated.
        buyLabel = buySide ? "Buy" : "Sell";
        sellLabel = buySide ? "Sell" : "Buy";
        this.buyLabel.setText
                (buyLabel);
        if (AppState.mode == 0)
            this.sellLabel.setText
                    (sellLabel);
    }


    /**
     * Field initialisers run after the BasePanel constructor returns and before the constructor
     * body sets both spinners to 1.
     */
    private final veldaren.spinner.NumberSpinner buyQtySpinner = new QuantitySpinner();
    private final veldaren.spinner.NumberSpinner sellQtySpinner = new QuantitySpinner();

}
