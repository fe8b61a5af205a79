package jalrorio;

/**
 * A collar: the stock bought, a put bought below it and a call sold above it.
 */
class CollarPanel extends OptionLegsPanel {

    CollarPanel(FundamentalsKind model) {
        // The legs are given in this order: the stock, the put, then the call.
        super(model, ComboTemplates.COLLAR,
                Leg.stock(true),
                Leg.option(1, true, PUT, 0),
                Leg.option(1, false, CALL, 1));
    }
}
