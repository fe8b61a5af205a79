package jalrorio;

/**
 * A jelly roll: the synthetic stock of the far expiry bought and that of the near expiry sold, at one strike.
 */
class JellyRollPanel extends OptionLegsPanel {

    JellyRollPanel(FundamentalsKind model) {
        // The fourth argument picks the expiry, 1 the far and 0 the near; every leg uses strike
        // index 0.
        super(model, ComboTemplates.JELLY_ROLL,
                new Leg(1, true, CALL, 1, 0),
                new Leg(1, false, PUT, 1, 0),
                new Leg(1, false, CALL, 0, 0),
                new Leg(1, true, PUT, 0, 0));
    }
}
