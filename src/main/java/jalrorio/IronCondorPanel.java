package jalrorio;

/**
 * An iron condor: a put spread below and a call spread above, the inner strikes sold.
 */
class IronCondorPanel extends OptionLegsPanel {

    IronCondorPanel(FundamentalsKind model) {
        // Strike indexes 0 to 3, low to high; the sold legs take the inner indexes 1 and 2.
        super(model, ComboTemplates.IRON_CONDOR,
                Leg.option(1, true, PUT, 0),
                Leg.option(1, false, PUT, 1),
                Leg.option(1, false, CALL, 2),
                Leg.option(1, true, CALL, 3));
    }
}
