/*
 * Order hotkey handler for the FX quote table. It takes its frame, hotkey manager, columns,
 * refresh and order-mode attachment from its FxContext. Each submitted order mode is wrapped as
 * armed or normal according to the config. It also releases or activates the views behind hotkey
 * targets, and releases the grid cells that show a given currency.
 */
package feature.fx;

import norrivio.attribs.TradingToolId;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jclient.OrderCreator;
import jclient.Contract2;

import jcolumn.Columns;

import feature.fx.cell.CellAction;
import feature.fx.cell.CellData;
import feature.fx.cell.CellView;

import pelbetec.HotkeyMgr;
import pelbetec.fx.FxHotkeyTarget;
import pelbetec.selection.Context;

import belvalio.NamedDefaultKey;

import trader.common.hotkey.OrderHotkeyHandler;
import trader.order.OrderMode;
import trader.order.OrderSource;
import trader.order.WrappedOrderMode;

public class FxQuoteHotkey extends OrderHotkeyHandler {
    private final FxContext owner;

    public FxQuoteHotkey(FxContext owner) {
        // Orders from this handler are tagged with the FX_TRADER source and the FX trading tool
        // id.
        super(owner.getAppModel(), OrderSource.FX_TRADER, TradingToolId.fx());
        this.owner = owner;
    }

    @Override
    public JFrame getFrame() {
        return owner.getTab();
    }

    @Override
    public void refresh() {
        owner.getActivityTracker().update();
    }

    @Override
    public HotkeyMgr getHotkeyMgr() {
        return owner.getHotkeyMgr();
    }

    @Override
    public Context getSelectionContext() {
        // Hotkeys resolve first against the quote table context; FX_TRADER is returned as the
        // alternate.
        return Context.FX_TRADER_QUOTE_TABLE;
    }

    @Override
    public Context getAlternateContext() {
        return Context.FX_TRADER;
    }

    @Override
    protected OrderMode attachToOrigin(OrderMode origin) {
        // The activity tracker decides how the origin mode is attached.
        return owner.getActivityTracker().attach(origin);
    }

    public void releaseAll(FxHotkeyTarget[] targets) {
        // An empty array releases nothing.
        for (int i = 0; i < targets.length; i++) {
            targets[i].getView().release();
        }
    }

    /**
     * Releases the cells showing a pair in the currency; with the flag they are also deselected.
     */
    @Override
    public void release(final String currency, final boolean deselect) {
        // Visits every cell of the grid's transfer handler.
        owner.getGui().getGrid().getTransferHandler().forEachCell(new CellAction() {
            public void apply(CellView cell) {
                CellData data = cell.getData();
                // Cells without data or contract are skipped, and a null currency matches no cell.
                if (data != null && data.getContract() != null && currency != null
                        && currency.equals(data.getContract().getCurrency())) {
                    cell.release();
                    if (deselect) {
                        owner.getGui().getGrid().getTransferHandler().deselect(cell);
                    }
                }
            }
        });
    }

    public void activateFirst(FxHotkeyTarget[] targets) {
        // The guard keeps an empty target array from failing on index 0.
        if (targets.length > 0) {
            targets[0].getView().activate();
        }
    }

    @Override
    public void submitCreatorWithKey(OrderCreator creator, NamedDefaultKey key, Contract2 contract, OrderMode mode) {
        // The incoming mode is wrapped with ARMED when the config is armed and with NORMAL
        // otherwise; for example, with armed set, the base receives WrappedOrderMode(mode, ARMED).
        OrderMode finalMode = new WrappedOrderMode(mode, owner.getConfig().isArmed() ? OrderMode.ARMED : OrderMode.NORMAL);
        super.submitCreatorWithKey(creator, key, contract, finalMode);
        // The refresh task is queued on the Swing event thread, so it runs after this submission
        // returns.
        SwingUtilities.invokeLater(new HotkeyRefreshTask(this));
    }

    @Override
    public Columns getColumns() {
        return owner.getConfig().getQuoteColumns();
    }

    static FxContext ownerOf(FxQuoteHotkey hotkey) {
        return hotkey.owner;
    }
}
