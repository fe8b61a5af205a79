/*
 * Order panel for a covered put: a put leg picked through two linked combos, plus a stock leg on
 * the underlying traded on the same side. onNewMultiplier defines a blank covered-write PUT
 * contract set. checkLeg narrows that set by expiry when the first leg changes. submitOrder
 * redefines it from both leg values and needs exactly one contract. applyOrder then writes one put
 * and a multiplier's worth of the underlying to the leg model.
 */
package jalrorio;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;
import jfix.SecurityType;
import jutils.TitledLabel;
import trader.common.tag.TagLabel;

public class CoveredWritePanel2 extends BasePanel {
    /**
     * Filled from the contract set's LegColumns.keys[4] items; secondCombo is filled from keys[5].
     * Each is followed by the blank item.
     */
    JComboBox firstCombo;
    JComboBox secondCombo;
    JLabel buyLabel;
    JLabel sellLabel;
    LegSelector firstLeg;
    LegSelector secondLeg;

    public CoveredWritePanel2(FundamentalsKind parent) {

        super(parent);
        onNewMultiplier();
        finishInit();
    }

    @Override
    SpreadDescriptionKind getTemplateType() {
        return StrategyType.coveredPutType;
    }

    @Override
    public int getFlags() {
        // ISE always yields flag 1; with AppState.mode zero, any other exchange defers to
        // BasePanel.getFlags.
        boolean iseRules;
        iseRules = getExchange().equals("ISE");
        if (iseRules) {
            return 1;
        }
        if (AppState.mode != 0) {
            return 0;
        }
        return super.getFlags();
    }

    @Override
    void addHeader() {
        getHeaderPanel().add(createTitleLabel("coveredput"), BorderLayout.NORTH);

    }

    @Override
    void updateLabels() {
        super.updateLabels();
        // Both rows show the same word, matching applyOrder, which gives the put and the stock leg
        // the same side.
        buyLabel.setText(buySide ? "Buy" : "Sell");
        sellLabel.setText(buySide ? "Buy" : "Sell");
    }

    @Override
    void buildLayout() {
        // x is the next free column returned by each add*Field call, y is the row top, and phase
        // is the row height passed to every XYConstraints.
        int x = 6, y = 10, phase = 21;
        setContentPanel(new JPanel());
        getContentPanel().setBorder(BorderFactory.createLoweredBevelBorder());
        getContentPanel().setLayout(new XYLayout());
        x = addSymbolField(x, y, phase);
        x = addTypeField(x, y, phase);
        x = addExchangeField(x, y, phase);
        x = addExpiryField(x, y, phase);
        x = addStrikeField(x, y, phase);
        /// Legs first
        firstCombo = new JComboBox(getContracts().getItems(LegColumns.keys[4]));
        secondCombo = new JComboBox(getContracts().getItems(LegColumns.keys[5]));

        // addItem appends, so the blank item comes after the contract items.
        firstCombo.addItem(LegSelector.blankItem);
        secondCombo.addItem(LegSelector.blankItem);

        buyLabel = new JLabel("Buy");
        x = 6;
        y += 30;
        getContentPanel().add(buyLabel, new XYConstraints(x + 6, y, -1, phase));

        x += 38 + 6;
        getContentPanel().add(new JLabel("1"), new XYConstraints(x + 4 + 6, y, -1, phase));
        x += 45;

        getContentPanel().add(firstCombo, new XYConstraints(x, y, 88, phase));
        JLabel firstLabel = new JLabel();
        getContentPanel().add(firstLabel, new XYConstraints(x + 92 - 88, y, -1, phase));
        x += 92;

        getContentPanel().add(secondCombo, new XYConstraints(x, y, 70, phase));
        JLabel secondLabel = new JLabel();
        getContentPanel().add(secondLabel, new XYConstraints(x + 74 - 70, y, -1, phase));
        x += 74;
        getContentPanel().add(new TagLabel("Put"), new XYConstraints(x, y, -1, phase));
        // secondLeg takes firstLeg as a constructor argument, and firstLeg is linked back with
        // setLinkedLeg, so each refers to the other. firstLeg is then registered as the first leg
        // and secondLeg as the single other leg.
        firstLeg = new LegSelector(LegColumns.keys[4], firstLabel, firstCombo, LegSelector.blankItem, null,
                false, true, false, true, getComboContext().getSubmitControl(), getContracts(), this);
        secondLeg = new LegSelector(LegColumns.keys[5], secondLabel, secondCombo, LegSelector.blankItem, firstLeg,
                false, false, true, false, getComboContext().getSubmitControl(), getContracts(), this);
        firstLeg.setLinkedLeg(secondLeg);
        setFirstLeg(firstLeg);
        setOtherLegs((LegSelector[]) new LegSelector[1]);
        getOtherLegs()[0] = (secondLeg);

        x = 6;
        y += 24;
        sellLabel = new JLabel("Buy");
        getContentPanel().add(sellLabel, new XYConstraints(x + 6, y, -1, phase));
        x += 38 + 6;
        JLabel symbolLabel = new JLabel(getComboContext().getSymbol());
        symbolLabel.setHorizontalAlignment(JLabel.CENTER);
        getContentPanel().add(symbolLabel, new XYConstraints(x + 4 - 2, y, -1, phase));
        x += 45;
        // These advances skip the quantity and combo columns so Stock lines up under Put. Both
        // rows end at x = 6 + 44 + 45 + 92 + 74 = 261.
        x += 92;
        x += 74;
        getContentPanel().add(new TagLabel("Stock"), new XYConstraints(x, y, -1, phase));
        JPanel parent = this;
        boolean step = AppState.mode != 0;
        // With AppState.mode zero, the Covered_Write_Price label is added only for ISE, into the
        // content panel below the stock row; other exchanges return without it.
        if (!step && getExchange().equals("ISE"))
            parent = getContentPanel();
        else
            if (!step) return;
        parent.add(new TitledLabel(Language.getString("Covered_Write_Price"), true), new XYConstraints(6, y + 22 + 5, -1, -1));
    }

    @Override
    void applyOrder() {
        // Both legs use side '1' for buy and '2' for sell. For example, a multiplier of 100 gives
        // one put and 100 units of the underlying's contract on the panel's exchange.
        boolean step = AppState.mode != 0;
        BaseTableModel rowsD = getLegModel();
        char cSide = buySide ? '1' : '2';
        if (step)
            cSide = (char) (buySide ? 1 : 0);
        rowsD.addLeg(1.0, cSide, (elrelin.Contract2) getContracts().get(0));
        int multiplier = getComboContext().getMultiplier();
        BaseTableModel rowsD2 = getLegModel();
        char cOpen = buySide ? '1' : '2';
        if (step)
            cOpen = (char) (buySide ? 1 : 0);
        rowsD2.addLeg(multiplier, cOpen, getComboContext().getUnderlying().getContract(getExchange()));
    }

    @Override
    boolean onNewMultiplier() {

        // Resets the contract set with a blank local symbol, expiry and strike on the default
        // exchange, and returns define's result.
        return getContracts().define(SecurityType.coveredWrite,
                "",
                getComboContext().getDefaultExchange(),
                "",
                "",
                "PUT",
                getComboContext().getSymbol(),
                getComboContext().getCurrency());
    }

    @Override
    boolean submitOrder() {
        getContracts().define(SecurityType.coveredWrite,
                getLocalSymbol(),
                getExchange(),
                firstLeg.getValue(),
                secondLeg.getValue(),
                "PUT",
                getComboContext().getSymbol(),
                getComboContext().getCurrency());
        // With AppState.mode zero, the order goes ahead only when the definition matched exactly
        // one contract; otherwise the error message is shown and false returned.
        if ((AppState.mode == 0) && (getContracts() != null) && (getContracts().size() == 1))
            return true;
        showError(getErrorMessage(), true);
        return false;
    }

    @Override
    public boolean checkLeg(String expiry,
                            String month,
                            String strike,
                            LegSelector leg) {
        // Only the first leg narrows the contracts, and only by expiry; month and strike are not
        // used, and other legs are accepted unchecked.
        if (leg == firstLeg) {
            return getContracts().define(SecurityType.coveredWrite,
                    getLocalSymbol(),
                    getExchange(),
                    expiry,
                    "",
                    "PUT",
                    getComboContext().getSymbol(),
                    getComboContext().getCurrency());
        }
        return true;
    }

}
