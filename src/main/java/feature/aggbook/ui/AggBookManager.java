package feature.aggbook.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;

import feature.aggbook.data.AggBookControllerEvent;
import feature.aggbook.data.AggBookModel;

import jclient.AppContext;
import jclient.Contract2;
import lannovio.BookWindow;
import lannovio.IRestrictedWindow;
import trader.common.factory.ResolvedValue;

/**
 * Hosts the aggregate book windows: each is a deep book driven by its controller over an aggregate
 * book model, which holds the contract the window shows and observes while the window is shown.
 */
public class AggBookManager implements ResolvedValue {

    private final AppContext context;
    private final List<ResolveTarget> books = new CopyOnWriteArrayList<>();

    public AggBookManager(AppContext context) {
        this.context = context;
    }

    /** The controllers of the open aggregate books. */
    public List<ResolveTarget> getBooks() {
        return books;
    }

    /** Opens an aggregate book on the contract; the window follows each contract its model takes. */
    public ResolveTarget open(Contract2 contract) {
        // The window is created first, so the listener below can compare the model's contract with
        // the one the window shows.
        BookWindow window = IRestrictedWindow.Type.AGG_BOOK_WINDOW.createNewController(contract, null, null, null, null, true);
        ResolveTarget controller = new ResolveTarget(new AggBookModel());
        // Registered before setContract, so a contract change the model reports for the first
        // contract is already passed on to the window.
        controller.addListener(event -> {
            Contract2 shown = controller.getModel().getContract();
            // Only contract changes move the window, and observing-status events are ignored. A
            // null contract, or the one already shown, leaves the window as it is.
            if (((AggBookControllerEvent) event).isContractChanged() && shown != null
                    && !Contract2.isSame(shown, window.getContract())) {
                window.setContract(shown, null);
            }
        });
        controller.setContract(contract);
        JFrame frame = window.getFrame();
        // Without a frame, the controller is returned but is not listed among the books and does
        // not start observing.
        if (frame != null) {
            books.add(controller);
            frame.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosed(WindowEvent e) {
                    // Observing stops before the controller is unlisted and destroyed. destroy
                    // comes last because it drops the controller's listeners.
                    controller.setObserving(false);
                    books.remove(controller);
                    controller.destroy();
                }
            });
            frame.setVisible(true);
            // Observing starts only once the frame has been shown.
            controller.setObserving(true);
        }
        return controller;
    }
}
