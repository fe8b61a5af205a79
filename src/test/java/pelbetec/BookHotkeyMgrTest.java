package pelbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import jclient.PriceType;

import org.junit.Test;

/**
 * The hotkeys of a BookHotkeyMgr: defaults on first use, and saved order hotkeys adjusted when
 * prepared.
 */
public class BookHotkeyMgrTest {

    private static PriceType priceType(Hotkey hotkey) {
        // Throws ClassCastException if the hotkey's action is not a CreateOrderAction.
        return ((CreateOrderAction) hotkey.getAction()).getPriceSettings().getPriceType();
    }

    @Test
    public void firstUseGivesBuyAndSellClicksPlainAndAtTheDepthPriceAndTheHotkeyPopup() {
        BookHotkeyMgr book = new BookHotkeyMgr();
        // Preparing with nothing added fills the defaults: plain buy and sell first, then both at
        // the depth price, then the Ctrl+H popup.
        book.prepare(null);
        ArHotkey hotkeys = book.getHotkeys();
        assertSame(BuyAction.class, hotkeys.getHotkey(0).getAction().getClass());
        assertSame(SellAction.class, hotkeys.getHotkey(1).getAction().getClass());
        assertSame(PriceType.MKT_DEPTH_PRICE, priceType(hotkeys.getHotkey(2)));
        assertSame(PriceType.MKT_DEPTH_PRICE, priceType(hotkeys.getHotkey(3)));
        Hotkey popup = hotkeys.find(ShowHotkeyPopup.class, true, false);
        assertNotNull(popup);
        assertEquals(KeyEvent.VK_H, popup.getKeyBinding().getKeyCode());
        assertEquals(InputEvent.CTRL_MASK, popup.getKeyBinding().getModifiers());
    }

    @Test
    public void savedOrderHotkeysAtAnAbsolutePriceAreSwitchedToTheDepthPrice() {
        BookHotkeyMgr book = new BookHotkeyMgr();
        BuyAction oldBuy = new BuyAction();
        oldBuy.getPriceSettings().setPriceType(PriceType.ABSOLUTE);
        SellAction lastSell = new SellAction();
        lastSell.getPriceSettings().setPriceType(PriceType.LAST);
        // Only an absolute price is switched to the depth price; a last price is kept.
        book.addHotkey(new Hotkey(1, 0, 5, oldBuy));
        book.addHotkey(new Hotkey(1, 0, 4, lastSell));
        book.prepare(null);
        assertSame(PriceType.MKT_DEPTH_PRICE, oldBuy.getPriceSettings().getPriceType());
        assertSame(PriceType.LAST, lastSell.getPriceSettings().getPriceType());
    }
}
