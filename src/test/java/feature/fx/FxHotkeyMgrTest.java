package feature.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import jclient.AppContext;
import jclient.PriceType;
import pelbetec.ArHotkey;
import pelbetec.AutoStop;
import pelbetec.BuyAction;
import pelbetec.CancelAllOrdersAction;
import pelbetec.CreateOrderAction;
import pelbetec.Hotkey;
import pelbetec.SellAction;
import pelbetec.ShowHotkeyPopup;

import org.junit.Before;
import org.junit.Test;

/** FX Trader hotkeys: default clicks buy at the ask / sell at the bid with a stop, plus keyboard actions. */
public class FxHotkeyMgrTest {

    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
    }

    @Test
    public void defaultsBuyAtTheAskAndSellAtTheBidWithAnAutomaticStop() {
        FxHotkeyMgr fx = new FxHotkeyMgr();
        // prepare installs the default hotkeys.
        fx.prepare(null);
        ArHotkey hotkeys = fx.getHotkeys();
        // Slots 0 and 1 are plain buy and sell. Slots 4 and 5 are buy at the ask and sell at the
        // bid, both with a stop order as the automatic stop.
        assertSame(BuyAction.class, hotkeys.getHotkey(0).getAction().getClass());
        assertSame(SellAction.class, hotkeys.getHotkey(1).getAction().getClass());

        CreateOrderAction buyAsk = (CreateOrderAction) hotkeys.getHotkey(4).getAction();
        CreateOrderAction sellBid = (CreateOrderAction) hotkeys.getHotkey(5).getAction();
        assertSame(BuyAction.class, buyAsk.getClass());
        assertSame(SellAction.class, sellBid.getClass());
        assertSame(PriceType.ASK, buyAsk.getOrderDefaults().getPriceType());
        assertSame(PriceType.BID, sellBid.getOrderDefaults().getPriceType());
        assertSame(AutoStop.AUTO_STOP_STOP, buyAsk.getAutoStop());
        assertSame(AutoStop.AUTO_STOP_STOP, sellBid.getAutoStop());
    }

    @Test
    public void deleteClearsTheCellCtrlDeleteCancelsAllOrdersAndCtrlHShowsTheHotkeyPopup() {
        FxHotkeyMgr fx = new FxHotkeyMgr();
        fx.prepare(null);
        // Ctrl+Delete cancels all orders while Delete alone clears the cell, so the two are told
        // apart only by the modifiers.
        Hotkey cancelAll = fx.getHotkeys().findHotkey(CancelAllOrdersAction.class);
        assertNotNull(cancelAll);
        assertEquals(KeyEvent.VK_DELETE, cancelAll.getKeyBinding().getKeyCode());
        assertEquals(InputEvent.CTRL_MASK, cancelAll.getKeyBinding().getModifiers());
        Hotkey clearCell = fx.getHotkeys().findHotkey(pelbetec.fx.ClearTradingCellAction.class);
        assertEquals(KeyEvent.VK_DELETE, clearCell.getKeyBinding().getKeyCode());
        assertEquals(0, clearCell.getKeyBinding().getModifiers());
        // The popup hotkey lives in its own set, apart from the trading hotkeys.
        Hotkey popup = fx.getPopupHotkeys().find(ShowHotkeyPopup.class, true, false);
        assertNotNull(popup);
        assertEquals(KeyEvent.VK_H, popup.getKeyBinding().getKeyCode());
        assertEquals(InputEvent.CTRL_MASK, popup.getKeyBinding().getModifiers());
    }
}
