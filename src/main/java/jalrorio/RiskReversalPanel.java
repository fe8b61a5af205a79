package jalrorio;

/**
 * A risk reversal: a put sold at the lower strike and a call bought at the higher one.
 */
class RiskReversalPanel extends OptionLegsPanel {

    RiskReversalPanel(FundamentalsKind model) {
        // Strike slot 0 for the put, 1 for the call; both on the first expiry.
        super(model, ComboTemplates.RISK_REVERSAL,
                Leg.option(1, false, PUT, 0),
                Leg.option(1, true, CALL, 1));
    }
}
