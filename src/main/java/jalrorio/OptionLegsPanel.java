package jalrorio;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import jfix.SecurityType;

/**
 * A combo template made of fixed legs: options (or futures) of the underlying on the expiries and
 * strikes chosen, and the stock. Legs that share an expiry or strike slot share its choice; legs
 * whose right is CHOSEN take the right chosen for the whole combo. Selling the combo turns every
 * leg's side.
 */
class OptionLegsPanel extends BasePanel {

    /** The right of a leg that takes the right chosen for the combo. */
    static final String CHOSEN = "*";

    /** One leg of a template. */
    static final class Leg {
        /** The ratio of the leg; 0 for the stock leg, which takes the multiplier. */
        final int ratio;
        /**
         * True when the leg is bought as the combo is bought; updateLabels and updateQuantities
         * compare it with buySide, so selling the combo turns it.
         */
        final boolean buy;
        /** "CALL", "PUT", CHOSEN, or null for a leg that is no option. */
        final String right;
        /** The expiry slot of the leg; -1 for none. */
        final int expiry;
        /** The strike slot of the leg; -1 for none. */
        final int strike;

        Leg(int ratio, boolean buy, String right, int expiry, int strike) {
            this.ratio = ratio;
            this.buy = buy;
            this.right = right;
            this.expiry = expiry;
            this.strike = strike;
        }

        /** An option leg on the first expiry. */
        static Leg option(int ratio, boolean buy, String right, int strike) {
            return new Leg(ratio, buy, right, 0, strike);
        }

        /** The stock leg, as many shares as one option stands for. */
        static Leg stock(boolean buy) {
            return new Leg(0, buy, null, -1, -1);
        }

        boolean isStock() {
            // Only a leg with neither slot is the stock; a leg with just one slot of -1 is still
            // an option or future leg.
            return expiry < 0 && strike < 0;
        }
    }

    static final String CALL = "CALL";
    static final String PUT = "PUT";

    private final SpreadDescriptionKind template;
    private final SecurityType legType;
    private final Leg[] legs;
    private final elrelin.Contract2[] chosen;
    private JComboBox rightBox;
    private JComboBox[] expiryBoxes;
    private JComboBox[] strikeBoxes;
    private JLabel[] sideLabels;

    OptionLegsPanel(FundamentalsKind model, SpreadDescriptionKind template, Leg... legs) {
        this(model, template, SecurityType.OPTION, legs);
    }

    OptionLegsPanel(FundamentalsKind model, SpreadDescriptionKind template, SecurityType legType, Leg... legs) {
        super(model);
        this.template = template;
        this.legType = legType;
        this.legs = legs;
        // One contract per leg, filled by checkSelection; null until then or when not found.
        this.chosen = new elrelin.Contract2[legs.length];
        // The contracts must be loaded before setUp, because buildLayout reads the choices.
        onNewMultiplier();
        setUp();
    }

    @Override
    SpreadDescriptionKind getTemplate() {
        return template;
    }

    @Override
    void addTitle() {
        setTitle(template.getName(), "  " + Language.get("Combo"));
    }

    /** Loads the contracts of the underlying the legs are chosen from. */
    @Override
    boolean onNewMultiplier() {
        return getContracts().load(legType, getSymbol(), getData().getDefaultExchange(), "", "", "",
                getData().getMultiplier(), getData().getCurrency());
    }

    private int slotCount(boolean expiry) {
        // The count is the highest slot any leg takes plus one, so strike slots 0, 1 and 2 give
        // three boxes; -1 adds none.
        int count = 0;
        for (Leg leg : legs) {
            count = Math.max(count, (expiry ? leg.expiry : leg.strike) + 1);
        }
        return count;
    }

    private boolean takesChosenRight() {
        for (Leg leg : legs) {
            if (CHOSEN.equals(leg.right)) {
                return true;
            }
        }
        return false;
    }

    private static JComboBox choiceBox(Object[] items) {
        // BLANK goes after the choices and is selected, so no slot has a choice until one is made;
        // selection reads BLANK as null.
        JComboBox box = new JComboBox(items);
        box.addItem(LegSelector.BLANK);
        box.setSelectedItem(LegSelector.BLANK);
        return box;
    }

    @Override
    void buildLayout() {
        setContentPanel(new JPanel());
        getContentPanel().setBorder(BorderFactory.createLoweredBevelBorder());
        getContentPanel().setLayout(new XYLayout());
        int h = 21;
        int y = 10;
        int x = addCurrencyField(addExchangeField(addSymbolField(6, y, h), y, h), y, h);
        addMultiplierField(x, y, h);

        // The choices: the right of the combo, then each expiry and strike slot.
        y += 30;
        x = 6;
        // rightBox stays null when no leg is CHOSEN; only CHOSEN legs read it.
        if (takesChosenRight()) {
            rightBox = new JComboBox(new Object[] { CALL, PUT });
            getContentPanel().add(new JLabel(ColumnFlags.NAMES[ColumnFlags.RIGHT]), new XYConstraints(x, y, -1, h));
            getContentPanel().add(rightBox, new XYConstraints(x + 50, y, 60, h));
            x += 120;
        }
        expiryBoxes = new JComboBox[slotCount(true)];
        for (int i = 0; i < expiryBoxes.length; i++) {
            expiryBoxes[i] = choiceBox(getContracts().getChoices(ColumnFlags.NAMES[ColumnFlags.EXPIRY]));
            getContentPanel().add(new JLabel(slotName(ColumnFlags.EXPIRY, i)), new XYConstraints(x, y, -1, h));
            getContentPanel().add(expiryBoxes[i], new XYConstraints(x + 60, y, 88, h));
            x += 156;
        }
        strikeBoxes = new JComboBox[slotCount(false)];
        for (int i = 0; i < strikeBoxes.length; i++) {
            strikeBoxes[i] = choiceBox(getContracts().getChoices(ColumnFlags.NAMES[ColumnFlags.STRIKE]));
            getContentPanel().add(new JLabel(slotName(ColumnFlags.STRIKE, i)), new XYConstraints(x, y, -1, h));
            getContentPanel().add(strikeBoxes[i], new XYConstraints(x + 60, y, 70, h));
            x += 138;
        }

        // One line per leg: its side, ratio, right and the slots it takes.
        sideLabels = new JLabel[legs.length];
        for (int i = 0; i < legs.length; i++) {
            Leg leg = legs[i];
            y += 24;
            sideLabels[i] = new JLabel();
            getContentPanel().add(sideLabels[i], new XYConstraints(12, y, -1, h));
            // The stock leg shows the multiplier text, since its ratio is 0.
            getContentPanel().add(new JLabel(leg.isStock() ? getData().getMultiplier() : String.valueOf(leg.ratio)),
                    new XYConstraints(60, y, -1, h));
            getContentPanel().add(new JLabel(describe(leg)), new XYConstraints(100, y, -1, h));
        }
    }

    private static String slotName(int column, int slot) {
        return ColumnFlags.NAMES[column] + " " + (slot + 1);
    }

    private String describe(Leg leg) {
        if (leg.isStock()) {
            return Language.get("Stock");
        }
        StringBuilder text = new StringBuilder();
        // A null right shows the leg type; CHOSEN shows the name of the right column.
        text.append(leg.right == null ? legType.toString() : CHOSEN.equals(leg.right) ? ColumnFlags.NAMES[ColumnFlags.RIGHT] : leg.right);
        if (leg.expiry >= 0) {
            text.append("  ").append(slotName(ColumnFlags.EXPIRY, leg.expiry));
        }
        if (leg.strike >= 0) {
            text.append("  ").append(slotName(ColumnFlags.STRIKE, leg.strike));
        }
        return text.toString();
    }

    @Override
    void updateLabels() {
        super.updateLabels();
        // The labels exist only once buildLayout has run.
        if (sideLabels == null) {
            return;
        }
        for (int i = 0; i < legs.length; i++) {
            sideLabels[i].setText(legs[i].buy == buySide ? Language.get("Buy") : Language.get("Sell"));
        }
    }

    private static String selection(JComboBox box) {
        // Null for no box, no selection or BLANK; callers take null as a missing choice.
        Object item = box == null ? null : box.getSelectedItem();
        return item == null || item == LegSelector.BLANK ? null : item.toString();
    }

    /** Finds the contract of each leg from the choices; false shows what is missing. */
    @Override
    boolean checkSelection() {
        // Cleared first so a failed check leaves no contract from an earlier run for
        // updateQuantities.
        Arrays.fill(chosen, null);
        for (int i = 0; i < legs.length; i++) {
            Leg leg = legs[i];
            if (leg.isStock()) {
                // The stock is looked up on the current exchange; a null result is skipped by
                // updateQuantities.
                chosen[i] = getData().getStockLookup().find(getExchange());
                continue;
            }
            // A leg without a slot passes empty text, not null, so it is not counted as missing.
            String expiry = leg.expiry >= 0 ? selection(expiryBoxes[leg.expiry]) : "";
            String strike = leg.strike >= 0 ? selection(strikeBoxes[leg.strike]) : "";
            String right = CHOSEN.equals(leg.right) ? selection(rightBox) : leg.right == null ? "" : leg.right;
            if (expiry == null || strike == null || right == null) {
                showMessage(getMissingSelection(), true);
                return false;
            }
            // Each load replaces the contracts held. onNewMultiplier reloads the underlying's
            // contracts, on failure and on success alike.
            if (!getContracts().load(legType, getSymbol(), getExchange(), expiry, strike, right,
                    getData().getMultiplier(), getData().getCurrency())) {
                showMessage(getErrorText(), true);
                onNewMultiplier();
                return false;
            }
            // The leg takes the first contract this load found.
            chosen[i] = getContracts().get(0);
        }
        onNewMultiplier();
        return true;
    }

    /** Adds the legs found to the leg model; the stock leg takes as many shares as one option stands for. */
    @Override
    void updateQuantities() {
        // 100 is used when the multiplier text is no whole number.
        int multiplier = 100;
        try {
            multiplier = Integer.parseInt(getData().getMultiplier());
        } catch (NumberFormatException ex) {
            jutils.StringUtils.log("something wrong with multiplier");
        }
        for (int i = 0; i < legs.length; i++) {
            if (chosen[i] == null) {
                continue;
            }
            Leg leg = legs[i];
            // '1' when the leg's side matches buySide, '2' otherwise, so selling the combo turns
            // every leg.
            getLegBuilder().addLeg(leg.isStock() ? multiplier : leg.ratio, leg.buy == buySide ? '1' : '2', chosen[i]);
        }
    }
}
