package pelbetec;

import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;

import lannovio.BookModel;
import lannovio.DeepBookController;
import lannovio.DeepBookFrame;
import lannovio.DepthSession;

import pelbetec.selection.SelectedItem;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionList;

import trader.common.hotkey.HotkeyEvent;
import trader.common.hotkey.HotkeyHandler;

/**
 * Opens a deep book window for the first selected item, or for the session's active contract (an
 * empty contract when there is none) when nothing is selected. The window trades through the hotkey
 * handler of the window the action came from.
 */
class MarketDepthHandler implements DepthPublisher {
    private final HotkeyHandler hotkeys;

    MarketDepthHandler(HotkeyHandler hotkeys) {
        // A null handler is replaced by HotkeyHandler.DEFAULT, so the window always has a handler
        // to trade through.
        this.hotkeys = hotkeys != null ? hotkeys : HotkeyHandler.DEFAULT;
    }

    @Override
    public void handle(HotkeyEvent hotkeyEvent, SelectionList items) throws HotkeyException {
        AppContext app = AppContext.getInstance();
        // The fallback when nothing is selected; Contract2.EMPTY keeps contract non-null.
        Contract2 contract = app.getActiveContract() != null ? app.getActiveContract() : Contract2.EMPTY;
        if (!items.isEmpty()) {
            // Only the first item counts; the rest of a multi-selection is ignored.
            SelectionItem item = (SelectionItem) items.get(0);
            // Composite items use the composite's contract rather than the leg contract.
            contract = Contract2.resolve(item instanceof SelectedItem && ((SelectedItem) item).isComposite()
                    ? ((SelectedItem) item).getComposite().getContract() : item.getContract());
        }
        DepthSession session = new DepthSession(AppContext.getMainFrame());
        // The window is opened under no restriction, on a depth model of its own with no orders yet.
        BookModel book = () -> () -> new Order[0];
        DeepBookController controller = new DeepBookController(app, () -> null, session,
                AppContext.getSettings().getTraderSettings().getBookTraderConfig(), hotkeys, book);
        DeepBookFrame frame = new DeepBookFrame(controller);
        // The controller was built without its frame, so it is linked back here before the frame
        // gets its contract and is shown.
        controller.setFrame(frame);
        // The frame gets its contract before it is made visible.
        frame.updateAccount(contract);
        // placed as its saved configuration says, or at its default size
        frame.applyWindowConfiguration();
        frame.setVisible(true);
        // Raises the new window in case it opens behind others.
        frame.toFront();
    }
}
