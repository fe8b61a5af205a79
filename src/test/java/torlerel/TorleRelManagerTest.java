/*
 * Checks that giving an enabled index contract the calculated capability queues a tick request for
 * it when both the live and delayed feeds are on. Before each test, the shared application context
 * gets a new connection, contract registry, session config with market data settings and record
 * controller, and is marked connected. After each test, the context is marked disconnected and the
 * earlier registry, config, recorder and connection are put back, so later tests find the context
 * as it was.
 */
package torlerel;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jclient.AppContext;
import jclient.Contract2;
import jclient.ContractRegistry;
import jclient.SessionConfig;
import jclient.record.RecordController;
import jconnection.ServiceConnection;
import rallero.MarketDataSettings;

public class TorleRelManagerTest {

    /**
     * The context's collaborators as found before the test, put back by restore.
     */
    private ContractRegistry previousRegistry;
    private SessionConfig previousConfig;
    private RecordController previousRecorder;
    private ServiceConnection previousConnection;

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        AppContext context = AppContext.getInstance();
        previousRegistry = context.getContractRegistry();
        previousConfig = context.getConfig();
        previousRecorder = context.getRecordController();
        previousConnection = context.getConnection();
        // Each replacement is a new default instance, so the test starts without contracts or
        // settings left from earlier tests.
        context.setConnection(new ServiceConnection());
        context.setContractRegistry(new ContractRegistry());
        context.setConfig(new SessionConfig());
        context.getConfig().setMarketDataSettings(new MarketDataSettings());
        context.setRecordController(new RecordController());
        context.setConnected(true);
    }

    @After
    public void restore() {
        AppContext context = AppContext.getInstance();
        context.setConnected(false);
        context.setContractRegistry(previousRegistry);
        context.setConfig(previousConfig);
        context.setRecordController(previousRecorder);
        context.setConnection(previousConnection);
    }

    @Test
    public void aCalculatedIndexOnTheDelayedFeedIsSubscribedWhenItsCapabilityArrives() {
        MarketDataSettings settings = AppContext.getInstance().getConfig().getMarketDataSettings();
        settings.setLiveFeed(true);
        settings.setDelayedFeed(true);
        Contract2 index = new Contract2();
        index.setConid(416904);
        index.setContractId(416904);
        index.setActive(true);
        index.setEnabled(true);
        // The contract is registered with the new registry installed in session, which restore
        // then swaps out.
        AppContext.getInstance().getContractRegistry().register(index);

        new TorleRelManager().setCapability(index, IndexCapability.CALCULATED);
        assertTrue("the index tick is asked for and waits for data", index.getTickState().isQueued());
    }
}
