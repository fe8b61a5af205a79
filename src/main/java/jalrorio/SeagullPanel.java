package jalrorio;

/**
 * A seagull: a put sold at the low strike, a call bought at the middle one and a call sold at the high one.
 */
class SeagullPanel extends OptionLegsPanel {

    SeagullPanel(FundamentalsKind model) {
        // Three strike slots, 0 to 2, one per leg, all on the first expiry.
        super(model, ComboTemplates.SEAGULL,
                Leg.option(1, false, PUT, 0),
                Leg.option(1, true, CALL, 1),
                Leg.option(1, false, CALL, 2));
    }
}
