package norveza;

import lannovio.BookModel;
import lannovio.BookOwner;
import lannovio.BookWindow;

/**
 * Stands for a click trader window towards its book: the window manager it belongs to and the
 * book model it was given, if any.
 */
class Level1Data implements BookOwner {

    final ClickTraderWindow2 window;
    final BookModel model;

    Level1Data(ClickTraderWindow2 window, BookModel model) {
        this.window = window;
        this.model = model;
    }

    public BookWindow getBookWindow() {
        // Looked up on each call, so it follows the frame's current window manager.
        return window.getWindowManager();
    }

    public BookModel getBookModel() {
        // Returned as given, null included.
        return model;
    }
}
