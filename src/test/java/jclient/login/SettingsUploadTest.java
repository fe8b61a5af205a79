package jclient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import feature.configupload.ConfigUploadManager;
import jconnection.service.ConnectionDetails;
import obtator.jconnection.DisconnectReason;

import org.junit.Test;

import tradingserver.TradingServerStandIn;

public class SettingsUploadTest {

    @Test(timeout = 5000)
    public void settingsGoToTheServerOverTheLoggedInConnection() throws Exception {
        TradingServerStandIn server = new TradingServerStandIn(0);
        LoginCoordinator coord = new LoginCoordinator(new ConnectionDetails("localhost", server.getPort()), "trader2", "pw", false);
        try {
            LoginCoordinator.logon(coord);
            assertTrue(LoginCoordinator.isLoginComplete(coord));
            ConfigUploadManager uploads = ConfigUploadManager.getInstance();
            assertTrue(uploads.isAvailable());
            // The é checks that non-ASCII text survives the upload as UTF-8 bytes.
            String xml = "<Settings><Font size=\"12\"/>é</Settings>";
            // The expected value is evaluated before upload runs. The upload must use the sequence
            // number that was next at that moment.
            assertEquals(coord.getNextSeqNum(), uploads.upload(xml.getBytes(StandardCharsets.UTF_8)));
            // The server stores the settings asynchronously. The 5 s test timeout bounds this
            // wait.
            while (server.getUploadedSettings("trader2") == null) {
                Thread.sleep(10);
            }
            assertEquals(xml, server.getUploadedSettings("trader2"));
        } finally {
            coord.getConnection().disconnect(DisconnectReason.DISCONNECT_BY_DESIGN);
            // The upload manager is a singleton, so it is detached here. Later tests do not get
            // this closed connection.
            ConfigUploadManager.getInstance().attach(null, 0);
            server.stop();
        }
    }
}
