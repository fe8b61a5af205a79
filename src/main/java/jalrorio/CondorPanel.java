package jalrorio;

/**
 * A condor: options bought at the outer strikes and sold at the two inner ones, of one right.
 */
class CondorPanel extends OptionLegsPanel {

    CondorPanel(FundamentalsKind model) {
        // Four legs whose last arguments run from 0 to 3; the two outer legs match each other, and
        // so do the two inner ones.
        super(model, ComboTemplates.CONDOR,
                Leg.option(1, true, CHOSEN, 0),
                Leg.option(1, false, CHOSEN, 1),
                Leg.option(1, false, CHOSEN, 2),
                Leg.option(1, true, CHOSEN, 3));
    }
}
