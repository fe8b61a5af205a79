package jalrorio;

/**
 * A strangle: a put bought at the lower strike and a call at the higher one, on the same expiry.
 */
class StranglePanel extends OptionLegsPanel {

    StranglePanel(FundamentalsKind model) {
        // The put leg comes first, then the call, the reverse of the straddle.
        super(model, ComboTemplates.STRANGLE,
                Leg.option(1, true, PUT, 0),
                Leg.option(1, true, CALL, 1));
    }
}
