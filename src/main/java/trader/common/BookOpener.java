package trader.common;

import javax.swing.JFrame;

import jclient.Contract2;

import jfix.ConidExchangePair;

import lannovio.BookWindow;
import lannovio.IRestrictedWindow;

import trader.common.data.TraderDecorator;

/**
 * Opens the book window of a restored trader window: a deep book on the saved contract id and
 * exchange, under the saved title, set up by the decorator.
 */
public class BookOpener {

    public BookWindow open(ConidExchangePair pair, TraderContext context, String title, TraderDecorator decorator) {
        Contract2 contract = new Contract2();
        contract.setConid(pair.getConid());
        contract.setExchange(pair.getExchange());
        // A fresh contract with only the conid and exchange set; the other arguments are null or
        // false.
        BookWindow window = IRestrictedWindow.Type.MARKET_DEPTH_WINDOW.createNewController(contract, null, null, null, null, false);
        // A controller with no frame gets no title and is not shown, but it is still decorated and
        // returned.
        if (window.getFrame() != null) {
            // A null title keeps the window's own title.
            if (title != null) {
                window.getFrame().setTitle(title);
            }
            window.getFrame().setVisible(true);
        }
        // Decorated only after the frame has been shown.
        if (decorator != null) {
            decorator.decorate(window);
        }
        return window;
    }
}
