package trader.common;

import java.awt.Window;

import jclient.IController;

/**
 * A window slot that a trader window is created into; once created, it holds the window and the
 * controller of the window.
 */
public class WindowHolder extends CompletedOrdersKind {
    /**
     * Both stay null until the created window and its controller are set.
     */
    private Window window;
    private IController controller;

    public WindowHolder(String name, int index) {
        // Every holder passes true as the third argument.
        super(name, index, true);
    }

    public Window getWindow() {
        return window;
    }

    public void setWindow(Window window) {
        this.window = window;
    }

    public IController getController() {
        return controller;
    }

    public void setController(IController controller) {
        this.controller = controller;
    }
}
