package jalrorio;

/**
 * The calendar spread template as the template factory makes it for the combo model.
 */
class CalendarPanel extends CalendarSpreadPanel {

    CalendarPanel(FundamentalsKind model) {
        // The plain model is wrapped in a PanelContext, which the calendar spread panel is built
        // on.
        super(PanelContext.of(model));
    }
}
