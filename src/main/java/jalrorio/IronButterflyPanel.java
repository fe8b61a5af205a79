package jalrorio;

/**
 * An iron butterfly: a put and a call sold at the middle strike, a put bought below and a call above.
 */
class IronButterflyPanel extends OptionLegsPanel {

    IronButterflyPanel(FundamentalsKind model) {
        // Strike indexes run 0 to 2, low to high; true marks a bought leg, and both sold legs
        // share index 1.
        super(model, ComboTemplates.IRON_BUTTERFLY,
                Leg.option(1, true, PUT, 0),
                Leg.option(1, false, PUT, 1),
                Leg.option(1, false, CALL, 1),
                Leg.option(1, true, CALL, 2));
    }
}
