package portfolio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import jclient.Client;
import jclient.ClientApp;
import jclient.login.LoginManager;

import jfix.FixMessage;
import jfix.MessageWriter;
import jfix.TradingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import portfolio.Portfolio;

import trader.order.OrderManager;

/** Investing an amount into an account's model: the plan is made and its transfers are sent. */
public class ModelRebalancerTest {

    /**
     * Transfers may be recorded from another thread while the test polls the list, so adds and
     * reads must not conflict.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private ClientApp previousApp;
    private jclient.AppContext previousSession;
    private Client client;

    @Before
    public void session() {
        // Both singletons are saved so that restore() can put back whatever the earlier tests left
        // behind.
        previousApp = ClientApp.getInstance();
        previousSession = jclient.AppContext.getInstance();
        TradingService service = new TradingService(null, null, 1) {
            @Override
            public synchronized boolean submit(MessageWriter request) {
                StringBuffer body = new StringBuffer();
                request.writeBody(body);
                // SOH separators become '|' so the expected message can be written as one readable
                // string.
                sent.add(body.toString().replace(FixMessage.SOH, '|'));
                // Every request counts as accepted, so the transmitter never sees a failed send.
                return true;
            }
        };
        LoginManager login = new LoginManager() {
            @Override
            public synchronized TradingService getTradingService() {
                return service;
            }
        };
        client = new Client();
        client.setLoginManager(login);
        client.getTraderSettings().setBaseCurrency("USD");
        client.getTraderSettings().setPrimaryAccount("U1");
        client.getTraderSettings().setMasterAccount("U1");
        client.getTraderSettings().setCurrentAccount(new AccountSpec("U1"));
        client.setActivePortfolio(new app.brabeto.Portfolio(PortfolioType.VIRTUAL));
        OrderManager orders = new OrderManager(login);
        client.setOrderManager(orders);
        ClientApp app = new ClientApp();
        app.setSettings(client.getTraderSettings());
        app.setOrderManager(orders);
        // The app is installed globally; restore() puts the saved one back.
        ClientApp.setInstanceValue(app);
    }

    @After
    public void restore() throws Exception {
        client.setLoginManager(null);
        client.setActivePortfolio(null);
        ClientApp.setInstanceValue(previousApp);
        InvestmentPlanModelTest.restoreSession(previousSession);
    }

    /**
     * Waits at most about 5 seconds (500 × 10 ms) and returns quietly on timeout, so the assertion
     * after it reports the shortfall.
     */
    private void awaitSent(int count) throws InterruptedException {
        for (int i = 0; i < 500 && sent.size() < count; i++) {
            Thread.sleep(10);
        }
    }

    @Test(timeout = 10000)
    public void investingCashMovesItFromCoreIntoTheModel() throws Exception {
        InvestmentTransmitter transmitter = new InvestmentTransmitter(new Portfolio());
        transmitter.addInvestmentOrder(new AccountSpec("U1", "Growth"), 500, false);
        awaitSent(1);
        assertEquals(1, sent.size());
        String transfer = sent.get(0);
        // Only the prefix is checked: account U1, from Core into Growth, 500 in the base currency
        // USD; any later fields may vary.
        assertTrue(transfer, transfer.startsWith("6040=90|1=U1|6100=Core|6101=Growth|15=USD|38=500|"));
    }
}
