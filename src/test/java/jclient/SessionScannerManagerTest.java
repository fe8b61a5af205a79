package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.login.LoginManager;
import jconnection.service.ConnectionDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import scanner.ScanParameterResponse;
import tradingserver.TradingServerStandIn;

/** The scanner parameters are asked of the server once; whoever asked before they came hears them when they do. */
public class SessionScannerManagerTest {
    private Object previous;
    private TradingServerStandIn server;
    private LoginManager login;
    /**
     * A copy-on-write list, because the answers arrive on another thread while the test reads the
     * list.
     */
    private final List<ScanParameterResponse> heard = new CopyOnWriteArrayList<>();

    private static Field instance() throws Exception {
        Field f = AppContext.class.getDeclaredField("s_instance");
        f.setAccessible(true);
        return f;
    }

    @Before
    public void logIn() throws Exception {
        previous = instance().get(null);
        server = new TradingServerStandIn(0);
        login = new LoginManager();
        login.login(new ConnectionDetails("localhost", server.getPort()), "trader1", "pw", false);
        new AppContext().setLoginManager(login);
    }

    @After
    public void stop() throws Exception {
        login.logout();
        server.stop();
        instance().set(null, previous);
    }

    @Test(timeout = 20000)
    public void theServersParametersReachEveryoneWhoAskedAndLaterAsksGetThemAtOnce() throws Exception {
        SessionScannerManager manager = AppContext.getInstance().scannerManager();
        List<ScanParameterResponse> listening = new CopyOnWriteArrayList<>();
        manager.addListener(listening::add);
        // null means the parameters have not come yet. The second ask must not send a second
        // request, yet its callback must still hear the answer.
        assertNull(manager.requestParameters(heard::add));
        assertNull(manager.requestParameters(heard::add));
        // This waits for both callbacks and the listener. The test's 20 s timeout bounds the wait.
        while (heard.size() < 2 || listening.isEmpty()) {
            Thread.sleep(10);
        }
        ScanParameterResponse answer = heard.get(0);
        // The same object reaches both callbacks, so the server was answered once.
        assertSame(answer, heard.get(1));
        assertEquals(1, answer.getInstruments().size());
        assertEquals("STK", answer.getInstruments().get(0).getCode());
        assertEquals("TOP_PERC_GAIN",
                ((scanner.defaulttickers.DefaultTickersScan) answer.getMainScreenDefaultTickers().getScans().get(0)).getScanCode());

        assertEquals(List.of(answer), listening);

        // Once the parameters have come, they are returned at once and the new callback is not
        // called, so heard stays at 2.
        assertSame(answer, manager.requestParameters(r -> heard.add(null)));
        assertEquals(2, heard.size());
    }

    @Test(timeout = 20000)
    public void aRequestThatCouldNotBeSentIsSentByTheNextAsk() throws Exception {
        // After logout the request cannot be sent. The ask returns null and its callback stays
        // pending.
        login.logout();
        SessionScannerManager manager = AppContext.getInstance().scannerManager();
        assertNull(manager.requestParameters(heard::add));

        login = new LoginManager();
        login.login(new ConnectionDetails("localhost", server.getPort()), "trader1", "pw", false);
        AppContext.getInstance().setLoginManager(login);
        // The next ask after the new login sends the request, and the first callback hears the
        // same answer as this one.
        assertNull(manager.requestParameters(heard::add));
        while (heard.size() < 2) {
            Thread.sleep(10);
        }
        assertSame(heard.get(0), heard.get(1));
    }
}
