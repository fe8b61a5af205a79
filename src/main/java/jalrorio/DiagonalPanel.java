package jalrorio;

/**
 * The diagonal spread template as the template factory makes it for the combo model.
 */
class DiagonalPanel extends DiagonalSpreadPanel {

    DiagonalPanel(FundamentalsKind model) {
        // The model is wrapped in a panel context before it reaches the diagonal spread panel.
        super(PanelContext.of(model));
    }
}
