package jalrorio;

/**
 * A synthetic stock: a call bought and a put sold, on the same expiry and strike.
 */
class SyntheticPanel extends OptionLegsPanel {

    SyntheticPanel(FundamentalsKind model) {
        // This matches the straddle except for the put leg's false flag, which makes the put sold.
        super(model, ComboTemplates.SYNTHETIC,
                Leg.option(1, true, CALL, 0),
                Leg.option(1, false, PUT, 0));
    }
}
