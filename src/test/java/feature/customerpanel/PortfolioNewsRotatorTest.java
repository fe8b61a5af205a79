package feature.customerpanel;

import static org.junit.Assert.*;

import java.util.List;

import app.brabeto.FxPosition;
import jalrotor.PortfolioType;
import jclient.Contract2;
import jclient.LoggedInSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The portfolio news rotator turns through the contracts of the held positions, following each position change and each reload of the portfolio. */
public class PortfolioNewsRotatorTest {
    private LoggedInSession session;
    private PortfolioNewsRotator rotator;

    @Before
    public void open() throws Exception {
        session = new LoggedInSession();
    }

    @After
    public void close() throws Exception {
        // The rotator is disposed before the shared portfolio is cleared, so the clearing does not
        // reach a live rotator.
        if (rotator != null)
            rotator.dispose();
        // The portfolio is shared, so it is emptied to keep positions from leaking into the next
        // test.
        PortfolioType.IB.portfolio().clearPositions();
        session.close();
    }

    private static FxPosition position(int conid, double amount) {
        Contract2 contract = new Contract2();
        contract.setConid(conid);
        FxPosition position = new FxPosition(conid, amount);
        position.setContract(contract);
        return position;
    }

    @Test
    public void heldPositionsAreTurnedThroughAndFollowed() {
        session.context.getSettings().getNewsSettings().setDisplayPortfolioNews(true);
        FxPosition ibm = position(1, 100);
        FxPosition msft = position(2, -5);
        // The third position has an amount of zero, so it is flat and left out.
        PortfolioType.IB.portfolio().update(List.of(ibm, msft, position(3, 0)));

        rotator = new PortfolioNewsRotator();
        // Entries follow portfolio order, and the first entry is the current one.
        assertEquals(List.of(ibm.getContract(), msft.getContract()), rotator.getEntries());
        assertSame(ibm.getContract(), rotator.getCurrentEntry());
        rotator.rotate();
        assertSame(msft.getContract(), rotator.getCurrentEntry());

        // a position bought later is turned through; a closed one is dropped
        FxPosition aapl = position(4, 10);
        PortfolioType.IB.portfolio().setPosition(aapl);
        PortfolioType.IB.portfolio().removePosition(ibm);
        // A position added later goes to the end of the list.
        assertEquals(List.of(msft.getContract(), aapl.getContract()), rotator.getEntries());

        // a reload drops a position that went flat
        msft.setPosition(0);
        PortfolioType.IB.portfolio().update(List.of(msft, aapl));
        assertEquals(List.of(aapl.getContract()), rotator.getEntries());

        PortfolioNewsRotator disposed = rotator;
        // The field is nulled so that close() does not dispose this rotator a second time.
        rotator = null;
        disposed.dispose();
        PortfolioType.IB.portfolio().setPosition(position(5, 10));
        // Once disposed, the rotator follows no further changes and holds no entries.
        assertTrue(disposed.getEntries().isEmpty());
    }

    @Test
    public void withPortfolioNewsOffNothingIsTurned() {
        session.context.getSettings().getNewsSettings().setDisplayPortfolioNews(false);
        PortfolioType.IB.portfolio().setPosition(position(1, 100));
        rotator = new PortfolioNewsRotator();
        // With portfolio news switched off, a held position yields no entries.
        assertTrue(rotator.getEntries().isEmpty());
    }
}
