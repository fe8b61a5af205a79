package jalrorio;

/**
 * A butterfly: one option bought at the low strike, two sold at the middle one, one bought at the high one.
 */
class ButterflyPanel extends OptionLegsPanel {

    ButterflyPanel(FundamentalsKind model) {
        // Ratios 1, 2, 1 at strike indexes 0, 1, 2: each outer leg is bought once and the middle
        // leg sold twice.
        super(model, ComboTemplates.BUTTERFLY,
                Leg.option(1, true, CHOSEN, 0),
                Leg.option(2, false, CHOSEN, 1),
                Leg.option(1, true, CHOSEN, 2));
    }
}
