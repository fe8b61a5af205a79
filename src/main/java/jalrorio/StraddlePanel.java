package jalrorio;

/**
 * A straddle: a call and a put bought, on the same expiry and strike.
 */
class StraddlePanel extends OptionLegsPanel {

    StraddlePanel(FundamentalsKind model) {
        // The call leg comes first, the put leg second.
        super(model, ComboTemplates.STRADDLE,
                Leg.option(1, true, CALL, 0),
                Leg.option(1, true, PUT, 0));
    }
}
