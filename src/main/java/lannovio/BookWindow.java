package lannovio;

import javax.swing.JFrame;

import jclient.AppContext;
import jclient.Contract2;
import jclient.ContractLink;
import jclient.Order;

import norveza.DelayHandler;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;

import trader.common.TraderContext;

/**
 * The manager of a book window (market depth or click trader): holds the window's controller,
 * its frame, the contract it shows and the link to the contract of its group. It is also the
 * selection context of its window.
 */
public abstract class BookWindow extends Context implements IRestrictedWindow {
    /** Guard flag read by the book frames; false by default. */
    public static boolean controlFlag;

    private final AppContext application;
    private final TraderContext context;
    private DelayHandler delayHandler;
    private RestrictedWindow controller;
    private JFrame frame;
    private ContractLink link;
    private Order order;

    protected BookWindow(AppContext application, TraderContext context) {
        super("BOOK_WINDOW");
        this.application = application;
        this.context = context;
    }

    public abstract HotkeyMgr getHotkeyMgr();

    public AppContext getApplication() {
        return application;
    }

    public TraderContext getContext() {
        return context;
    }

    public DelayHandler getDelayHandler() {
        return delayHandler;
    }

    public void setDelayHandler(DelayHandler delayHandler) {
        this.delayHandler = delayHandler;
    }

    /** Makes the controller the one of the given window. */
    public void attachController(BookWindow window, RestrictedWindow controller) {
        // Sets the controller on the window passed in, which need not be this one.
        window.controller = controller;
    }

    public RestrictedWindow getController() {
        return controller;
    }

    /** This manager stands for its window. */
    public IRestrictedWindow getWindow() {
        return this;
    }

    public Type getType() {
        // null until a controller is attached.
        return controller == null ? null : controller.getType();
    }

    public Contract2 getContract() {
        return controller == null ? null : controller.getContract();
    }

    /** Shows the contract (and the order it was opened for, if any) in this window. */
    public void setContract(Contract2 contract, Order order) {
        if (controller != null) {
            controller.setContract(contract);
        }
        // The order is kept even without a controller; only the controller takes the contract.
        this.order = order;
    }

    /** The same for a contract as the trader windows name it; it is always a Contract2. */
    public void setContract(jclient.Contract contract, Order order) {
        // The cast throws ClassCastException for any Contract that is not a Contract2.
        setContract((Contract2) contract, order);
    }

    public Order getOrder() {
        return order;
    }

    public JFrame getFrame() {
        return frame;
    }

    /** Takes the window's frame; while it has one the window is listed among the open restricted windows. */
    public void setFrame(JFrame frame) {
        this.frame = frame;
        // Registers for every non-null frame; setting null does not unregister, windowClosed does.
        if (frame != null && application != null) {
            application.getWindowRegistry().register(this);
        }
    }

    public ContractLink getLink() {
        return link;
    }

    public void setLink(ContractLink link) {
        this.link = link;
    }

    public void activateFor(Contract2 contract, boolean jump) {
        openContract(contract, jump);
    }

    /** Shows the contract here and, when jumping, brings the window to the front. */
    public void openContract(Contract2 contract, boolean jump) {
        setContract(contract, null);
        if (jump) {
            // Jumping also makes a hidden frame visible before raising it.
            bringToFront();
        }
    }

    public void bringToFront() {
        if (frame != null) {
            frame.setVisible(true);
            frame.toFront();
        }
    }

    /** Called once the frame has closed: forgets it and its link. */
    public void windowClosed() {
        // After this the window has no frame or link, and getFrame returns null.
        frame = null;
        link = null;
        if (application != null) {
            application.getWindowRegistry().unregister(this);
        }
    }

    public void onClosing() {
        // Called by the closing window, so the frame is left to dispose of itself.
        close(true);
    }

    /** Closes the frame; when the window itself is closing the frame disposes of itself. */
    public void close(boolean windowClosing) {
        // Taken before windowClosed clears the field, so the frame can still be disposed.
        JFrame closing = frame;
        windowClosed();
        // A closing window's frame disposes of itself, so it is disposed here only when closed
        // from outside.
        if (closing != null && !windowClosing) {
            closing.dispose();
        }
    }
}
