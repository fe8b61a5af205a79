package jalrorio;

/**
 * A box: a call bought and a put sold at the lower strike, a call sold and a put bought at the higher one.
 */
class BoxPanel extends OptionLegsPanel {

    BoxPanel(FundamentalsKind model) {
        // Leg.option takes the ratio, whether bought, the right, and a strike index (0 the lower,
        // 1 the higher).
        super(model, ComboTemplates.BOX,
                Leg.option(1, true, CALL, 0),
                Leg.option(1, false, PUT, 0),
                Leg.option(1, false, CALL, 1),
                Leg.option(1, true, PUT, 1));
    }
}
