package jalrorio;

/**
 * A vertical spread: one option bought and one sold, on the same expiry and right, at two strikes.
 */
class VerticalPanel extends OptionLegsPanel {

    VerticalPanel(FundamentalsKind model) {
        // The two legs differ only in their second and fourth arguments.
        super(model, ComboTemplates.VERTICAL,
                Leg.option(1, true, CHOSEN, 0),
                Leg.option(1, false, CHOSEN, 1));
    }
}
