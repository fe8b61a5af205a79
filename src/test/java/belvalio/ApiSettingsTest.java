package belvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import jclient.AppContext;
import mivalia.ListOfStrings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ApiSettingsTest {

    private AppContext app;
    private boolean gatewayWas;

    @Before
    public void setUp() {
        app = AppContext.getInstance() != null ? AppContext.getInstance() : new AppContext();
        // The gateway flag is shared on the app; saved here and restored after each test.
        gatewayWas = app.isGateway();
    }

    @After
    public void tearDown() {
        app.setGateway(gatewayWas);
    }

    @Test
    public void unsetPortTakesTheDefaultOfTwsOrTheGatewayWhichAlsoTrustsLoopback() {
        app.setGateway(false);
        ApiSettings tws = new ApiSettings();
        // An unset port becomes 7496 for TWS with no trusted addresses, and 4001 for the gateway,
        // which trusts only 127.0.0.1.
        tws.initConnectionSettings(app);
        assertEquals(7496, tws.m_port);
        assertNull(tws.m_trustedIPAddresses);

        app.setGateway(true);
        ApiSettings gateway = new ApiSettings();
        gateway.initConnectionSettings(app);
        assertEquals(4001, gateway.m_port);
        assertEquals(Arrays.asList("127.0.0.1"), gateway.m_trustedIPAddresses);
    }

    @Test
    public void aChosenPortAndLoadedTrustedAddressesAreKept() {
        app.setGateway(true);
        ApiSettings settings = new ApiSettings();
        // A chosen port and an already loaded address list, even an empty one, are kept: the same
        // list object, not filled with loopback.
        settings.m_port = 7000;
        ListOfStrings trusted = new ListOfStrings();
        settings.m_trustedIPAddresses = trusted;
        settings.initConnectionSettings(app);
        assertEquals(7000, settings.m_port);
        assertSame(trusted, settings.m_trustedIPAddresses);
        assertEquals(0, trusted.size());
    }
}
