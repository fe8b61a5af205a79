package norveza;

import java.util.Observable;
import java.util.Observer;

/**
 * Tells a click trader window that its config changed.
 */
class ConfigObserver implements Observer {

    final ClickTraderWindow2 window;

    ConfigObserver(ClickTraderWindow2 window) {
        this.window = window;
    }

    public void update(Observable o, Object arg) {
        // Neither the observable nor the argument is used; every update refreshes the window the
        // same way.
        window.configUpdated();
    }
}
