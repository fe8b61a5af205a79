package feature.algotrader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import jclient.Contract2;
import jclient.MainWindowSession;
import jclient.PriceType;
import jclient.page.PageManager;
import jclient.page.Pages;
import veldaren.spinner.NumberSpinner;

import org.junit.Test;

/**
 * On a contract the server defines, which is tradable, the A/D page's limit-price line of type
 * ABSOLUTE keeps the price typed in it: the line is editable and picking its type again does not
 * put the quote in its place.
 */
public class AbsolutePriceLineTest {

    @Test(timeout = 30000)
    public void aTypedAbsolutePriceStaysEditableOnATradableContract() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            Contract2 acme = session.context.getContractRegistry().lookup(1001, "ACME");
            // The server must define the contract before the page opens on it; the wait is bounded
            // at 5 s.
            CountDownLatch defined = new CountDownLatch(1);
            session.context.getContractService().define(acme, defined::countDown);
            assertTrue(defined.await(5, TimeUnit.SECONDS));
            session.context.setActiveContract(acme);
            SwingUtilities.invokeAndWait(() -> PageManager.current().open(Pages.ACC_DIST.toString()));
            // The panel is searched for among the session's opened windows, keeping the first
            // match.
            SwingUtilities.invokeAndWait(() -> {
                AlgoOrderPanel panel = null;
                for (Window w : session.opened()) {
                    panel = panel != null ? panel : MainWindowSession.find(w, AlgoOrderPanel.class);
                }
                AlgoPricePanel line = panel.getOptionsPanel().getPriceLines().get(0);
                NumberSpinner price = line.getOffsetSpinner();
                // ABSOLUTE is picked twice: the second pick of the same type must keep the typed
                // 41.75 rather than put the quote back in its place.
                line.getPriceTypeBox().setSelectedItem(PriceType.ABSOLUTE);
                price.setText("41.75");
                line.getPriceTypeBox().setSelectedItem(PriceType.ABSOLUTE);
                assertEquals("41.75", price.getText());
                assertTrue("editable", price.isEnabled() && price.getEditor().isEditable());
            });
        }
    }
}
