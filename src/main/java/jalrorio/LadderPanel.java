package jalrorio;

/**
 * A ladder: one option bought and one sold at each of two further strikes, of the same right and expiry.
 */
class LadderPanel extends OptionLegsPanel {

    LadderPanel(FundamentalsKind model) {
        // CHOSEN gives all three legs whichever right is picked; strike indexes 0 to 2.
        super(model, ComboTemplates.LADDER,
                Leg.option(1, true, CHOSEN, 0),
                Leg.option(1, false, CHOSEN, 1),
                Leg.option(1, false, CHOSEN, 2));
    }
}
