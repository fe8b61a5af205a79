package lannovio;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import jclient.Contract2;
import trader.common.factory.ResolvedValue;

/**
 * Opens the book trader (click trader) windows of the application and closes them again when the
 * application releases or destroys its windows.
 */
public class BookTraderManager implements ResolvedValue {

    private final AppContext context;
    private final List<BookWindow> windows = new ArrayList<BookWindow>();

    public BookTraderManager(AppContext context) {
        this.context = context;
    }

    /**
     * Opens a book trader on the contract, or on the empty contract when it is null. The window
     * makes, places and shows its frame itself, once the contract is opened in it.
     */
    public BookWindow open(Contract2 contract) {
        BookWindow window = IRestrictedWindow.Type.CLICK_TRADER_WINDOW.createNewController(
                contract != null ? contract : Contract2.EMPTY, null, null, null, null, false);
        // Kept so releaseWindows can dispose of its frame later.
        windows.add(window);
        return window;
    }

    /** Opens a book trader on the session's active contract, or on the empty contract when there is none. */
    public BookWindow open() {
        return open(context.getActiveContract());
    }

    public AppContext getContext() {
        return context;
    }

    @Override
    public void releaseWindows() {
        // Iterates a copy, so a change to the list while a frame is disposed does not break the
        // loop.
        for (BookWindow window : new ArrayList<BookWindow>(windows)) {
            if (window.getFrame() != null) {
                // Only windows with a frame are disposed, but all are dropped from the list.
                window.getFrame().dispose();
            }
        }
        windows.clear();
    }

    @Override
    public void destroy(boolean keepSettings) {
        releaseWindows();
    }
}
