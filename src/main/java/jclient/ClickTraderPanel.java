package jclient;

public class ClickTraderPanel {
    public static final ClickTraderPanel INSTANCE = new ClickTraderPanel();

    /** The message shown when something is dragged onto a chart to trade it. */
    public static final DragDropMessages dragDropMessages = new DragDropMessages();

    /** A new user is shown the hint about dragging onto a chart to trade. */
    public void initForNewUser(AppContext context) {
        // Only the global message flag is set; the context is not used.
        feature.messages.ConfirmationMessages.CHART_DRAG_AND_DROP_MESSAGE.setShow(true);
    }

    /** Shows the contracts in charts of the frame, laid out as the layout says. */
    public void open(javax.swing.JFrame frame, int layout, Instrument2[] contracts) {
        java.util.List<Contract2> charted = new java.util.ArrayList<Contract2>();
        // Contracts that are not Contract2 are dropped, and the rest keep their order.
        for (Instrument2 contract : contracts) {
            if (contract instanceof Contract2) {
                charted.add((Contract2) contract);
            }
        }
        // getModule loads the chart module on first use and throws IllegalStateException when it
        // cannot be loaded.
        AppContext.getInstance().getChartLauncher().getModule().showCharts(frame, layout, charted.toArray(new Contract2[0]));
    }

    /** Builds the drag-and-drop message under the id it is registered with. */
    public static class DragDropMessages {
        public feature.messages.Message createMessage(int id) {
            return new feature.messages.Message(id, 1, new trader.common.tag.ActionTag("Chart_Drag_and_Drop"), null,
                    ApplicationMode.TRADING);
        }
    }
}
