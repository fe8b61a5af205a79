package jalrorio;

/**
 * The ratio template as the template factory makes it for the combo model.
 */
class RatioPanel extends RatioComboPanel {

    RatioPanel(FundamentalsKind model) {
        // The model is wrapped in a PanelContext unless it already is one.
        super(PanelContext.of(model));
    }
}
