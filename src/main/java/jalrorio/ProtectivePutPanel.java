package jalrorio;

/**
 * A protective put: the stock bought with a put on it.
 */
class ProtectivePutPanel extends OptionLegsPanel {

    ProtectivePutPanel(FundamentalsKind model) {
        // The stock leg, then one bought put on strike slot 0 of the first expiry.
        super(model, ComboTemplates.PROTECTIVE_PUT,
                Leg.stock(true),
                Leg.option(1, true, PUT, 0));
    }
}
