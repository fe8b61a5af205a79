package cybezo.hotkey;

import javax.swing.JFrame;

import com.ib.chart.order.ChartOrder;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.trader.ChartTraderController;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.OrderCreator;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;

import trader.common.hotkey.HotkeyHandler;
import trader.order.EditorType;
import trader.order.TransmitMode;
import trader.order.WindowType;
import trader.order.entry.scale.OrderPanel;

/**
 * The hotkeys of a Chart Trader panel: they trade the chart's contract in the chart's window, with
 * the Chart Trader hotkey set; the chart's order actions (its buttons, its hotkeys) act on the chart
 * and its orders through it.
 */
public class ChartHotkeyHandler extends HotkeyHandler implements OrderManager {
    private final ChartTraderController controller;
    private final ChartContext2 chart;

    public ChartHotkeyHandler(AppContext context, ChartTraderController controller, ChartContext2 chart) {
        super(context, WindowType.CHART_TRADER);
        this.controller = controller;
        this.chart = chart;
    }

    public ChartContext2 getChart() {
        return chart;
    }

    @Override
    public JFrame getFrame() {
        // Null while the controller has no chart data, so callers must accept a null frame.
        return controller.getChartData() == null ? null : controller.getChartData().getFrame();
    }

    @Override
    public void refresh() {
        controller.getChart().repaintChart();
    }

    @Override
    public HotkeyMgr getHotkeyMgr() {
        return controller.getHotkeyMgr();
    }

    @Override
    public Columns getColumns() {
        // The Chart Trader has no column table, so this always returns null.
        return null;
    }

    @Override
    public Context getSelectionContext() {
        // No selection context here; always null.
        return null;
    }

    @Override
    public Context getAlternateContext() {
        return null;
    }

    public void undo() {
        // Checked first so that an empty history makes the key do nothing.
        if (chart.getUndoManager().canUndo())
            chart.getUndoManager().undo();
    }

    public void redo() {
        // Checked first so that nothing to redo makes the key do nothing.
        if (chart.getUndoManager().canRedo())
            chart.getUndoManager().redo();
    }

    public void selectNextOrder() {
        // +1 steps to the next order and -1 to the previous one; the repaint shows the new
        // selection.
        controller.getOrderManager().selectAdjacent(1);
        refresh();
    }

    public void selectPreviousOrder() {
        controller.getOrderManager().selectAdjacent(-1);
        refresh();
    }

    /** Moves the selected order by the steps of its contract's price increment. */
    public void changeSelectedOrderPrice(int steps) {
        // Only a chart order has a price to move; any other selection, or none, is ignored.
        if (controller.getOrderManager().getSelectedOrder() instanceof ChartOrder) {
            ChartOrder order = (ChartOrder) controller.getOrderManager().getSelectedOrder();
            // The step is in the contract's increment, e.g. price 10.00, increment 0.25, steps -2
            // gives 9.50, then rounded to the tick.
            order.setPrice(OrderPanel.roundToTick(order.getPrice() + steps * order.getContract().getPriceIncrement(), order.getContract()), false, null, true);
            // an order working at the server is changed there: the session's router sends it anew
            if (order.getOrder().getState() != null && order.getOrder().getState().isActive())
                getContext().getOrderManager().getRouter().reroute(order.getOrder());
            refresh();
        }
    }

    /** Opens the selected order for changes. */
    public void enterEditMode() {
        // A selection that is not a chart order, or no selection, leaves nothing to edit.
        if (controller.getOrderManager().getSelectedOrder() instanceof ChartOrder)
            modifyOrder(((ChartOrder) controller.getOrderManager().getSelectedOrder()).getOrder());
    }

    public void zoomOut() {
        chart.zoomOut();
    }

    public void addAlert() {
        chart.addAlert();
    }

    /** Creates a buy or sell order for the chart's contract, with the order defaults, from the Chart Trader. */
    public void createOrder(boolean buy) {
        Instrument2 contract = controller.getChart().getAccountContext().getContract();
        // Without a contract no order is made.
        if (Instrument2.isEmpty(contract))
            return;
        OrderCreator creator = new OrderCreator(WindowType.CHART_TRADER);
        // Side codes: '1' buy, '2' sell.
        creator.setSide(buy ? '1' : '2');
        sendOrder(creator, contract, TransmitMode.DEFAULT);
    }

    public void closePosition() {
        Instrument2 contract = controller.getChart().getAccountContext().getContract();
        // The array always holds just the chart's contract.
        if (!Instrument2.isEmpty(contract))
            closePositions(new Instrument2[] {contract}, false, EditorType.ORDER_TICKET, null);
    }
}
