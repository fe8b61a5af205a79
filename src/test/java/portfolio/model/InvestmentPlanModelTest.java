package portfolio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.brabeto.FxPosition;

import feature.market.PriceData;

import jalrotor.PortfolioPosition;
import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import jclient.Client;
import jclient.ClientApp;
import jclient.Contract2;

import jfix.SecurityType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import portfolio.Portfolio;

/** A model's account data: its positions valued in the base currency and its base cash. */
public class InvestmentPlanModelTest {

    private ClientApp previousApp;
    private jclient.AppContext previousSession;

    static class Plan extends InvestmentPlanModel {
        int loaded;

        Plan(AccountSpec spec, InvestmentTransmitter source) {
            super(spec, source);
        }

        @Override
        public void onAllPricesLoaded() {
            loaded++;
        }
    }

    @Before
    public void session() {
        previousApp = ClientApp.getInstance();
        previousSession = jclient.AppContext.getInstance();
        Client client = new Client();
        client.getTraderSettings().setBaseCurrency("USD");
        client.getTraderSettings().setCurrentAccount(new AccountSpec("U1"));
        ClientApp app = new ClientApp();
        app.setSettings(client.getTraderSettings());
        ClientApp.setInstanceValue(app);
    }

    @After
    public void restore() throws Exception {
        ClientApp.setInstanceValue(previousApp);
        restoreSession(previousSession);
    }

    /** Puts back the session other tests were using; this test made its own. */
    static void restoreSession(jclient.AppContext session) throws Exception {
        java.lang.reflect.Field current = jclient.AppContext.class.getDeclaredField("s_instance");
        current.setAccessible(true);
        current.set(null, session);
    }

    private static FxPosition position(int conid, SecurityType type, String currency, double last, double amount,
            double multiplier, AccountSpec account) {
        Contract2 contract = new Contract2();
        contract.setConid(conid);
        contract.setSymbol("S" + conid);
        contract.setSecType(type);
        contract.setCurrency(currency);
        contract.setMultiplier(multiplier);
        PriceData prices = new PriceData();
        prices.setLastPrice(last);
        contract.setPriceData(prices);
        FxPosition position = new FxPosition(conid, amount);
        position.setContract(contract);
        position.setAccount(account);
        return position;
    }

    private static PortfolioPosition cash(String currency, double amount) {
        PortfolioPosition cash = new PortfolioPosition(new AccountSpec("U1", "Growth"), "U1", currency);
        cash.setValue(amount, 0);
        return cash;
    }

    @Test
    public void theCurrentAccountsPositionsArePricedInTheBaseCurrencyWithItsCash() {
        AccountSpec growth = new AccountSpec("U1", "Growth");
        app.brabeto.Portfolio held = new app.brabeto.Portfolio(PortfolioType.VIRTUAL);
        held.addPosition(position(8314, SecurityType.STOCK, "USD", 50, 10, 1, growth));
        held.addPosition(position(495512, SecurityType.FUTURE, "USD", 4000, 2, 50, growth));
        held.addPosition(position(12087792, SecurityType.CASH, "USD", 1.1, 300, 1, growth));
        held.addPosition(position(9999, SecurityType.STOCK, "USD", 10, 5, 1, new AccountSpec("U2", "Growth")));
        jclient.AppContext.getInstance().setActivePortfolio(held);

        Plan plan = new Plan(growth, new InvestmentTransmitter(new Portfolio()));
        plan.addPosition(cash("BASE", 99999));
        plan.addPosition(cash("USD", 0.004));
        plan.addPosition(cash("USD", 1200));
        plan.tryFinish();
        assertEquals(0, plan.loaded);
        assertFalse(plan.isComplete());

        InvestmentTransmitter.startAccountRequest(plan);
        assertEquals(1, plan.loaded);
        assertTrue(plan.isComplete());
        assertEquals(1200, plan.getCashBalance(), 1e-9);
        assertEquals(500, plan.getConvertedValue(8314), 1e-9);
        assertEquals(400000, plan.getConvertedValue(495512), 1e-9);
        assertEquals(0, plan.getConvertedValue(9999), 0);
        assertEquals(300, plan.getQuantity(12087792));
        assertEquals(0, plan.getQuantity(8314));
    }

    @Test
    public void aForeignBalanceWhosePairCannotBeFoundIsLeftOutWithoutHoldingUpThePlan() {
        jclient.AppContext.getInstance().getAccountSettings().setBaseCurrency("USD");
        AccountSpec growth = new AccountSpec("U1", "Growth");
        app.brabeto.Portfolio held = new app.brabeto.Portfolio(PortfolioType.VIRTUAL);
        held.addPosition(position(777, SecurityType.CASH, "JPY", 0.0067, 1000, 1, growth));
        jclient.AppContext.getInstance().setActivePortfolio(held);
        jclient.AppContext.getInstance().getTraderSettings().setExchangeRate("EUR", 1.1);

        Plan plan = new Plan(growth, new InvestmentTransmitter(new Portfolio()));
        plan.addPosition(cash("EUR", 500));
        plan.addPosition(cash("USD", 100));
        InvestmentTransmitter.startAccountRequest(plan);
        assertEquals(1, plan.loaded);
        assertEquals(100, plan.getCashBalance(), 1e-9);
        assertEquals(1000, plan.getQuantity(777));
    }

    @Test
    public void aPositionWithoutAnyPriceIsLeftOutOnceItsPriceRequestFails() throws Exception {
        AccountSpec growth = new AccountSpec("U1", "Growth");
        app.brabeto.Portfolio held = new app.brabeto.Portfolio(PortfolioType.VIRTUAL);
        FxPosition unpriced = position(4242, SecurityType.STOCK, "USD", Double.MAX_VALUE, 10, 1, growth);
        unpriced.getContract().getPriceData().setClose(Double.MAX_VALUE);
        held.addPosition(unpriced);
        held.addPosition(position(8314, SecurityType.STOCK, "USD", 50, 10, 1, growth));
        jclient.AppContext.getInstance().setActivePortfolio(held);

        Plan plan = new Plan(growth, new InvestmentTransmitter(new Portfolio()));
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            InvestmentTransmitter.startAccountRequest(plan);
            // the plan waits for the price asked for on the event thread
            assertEquals(0, plan.loaded);
        });
        javax.swing.SwingUtilities.invokeAndWait(() -> { });
        assertEquals(1, plan.loaded);
        assertTrue(plan.isComplete());
        assertEquals(0, plan.getConvertedValue(4242), 0);
        assertEquals(500, plan.getConvertedValue(8314), 1e-9);
    }

    @Test(timeout = 10000)
    public void foreignBalancesAddUpUnderTheirCurrencyPairInTheBaseCurrency() throws Exception {
        java.util.List<jfix.TradingService.Listener> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        jfix.TradingService service = new jfix.TradingService(null, null, 1) {
            @Override
            public boolean submit(jfix.MessageWriter request, String requestId, Listener listener) {
                asked.add(listener);
                return true;
            }
        };
        jclient.AppContext session = jclient.AppContext.getInstance();
        session.setLoginManager(new jclient.login.LoginManager() {
            @Override
            public synchronized jfix.TradingService getTradingService() {
                return service;
            }
        });
        session.getAccountSettings().setBaseCurrency("USD");
        session.getTraderSettings().setExchangeRate("EUR", 1.1);
        session.setActivePortfolio(new app.brabeto.Portfolio(PortfolioType.VIRTUAL));
        try {
            Plan plan = new Plan(new AccountSpec("U1", "Growth"), new InvestmentTransmitter(new Portfolio()));
            plan.addPosition(cash("EUR", 500));
            plan.addPosition(cash("EUR", 100));
            InvestmentTransmitter.startAccountRequest(plan);
            assertEquals(0, plan.loaded);
            // EUR.USD and USD.EUR are looked up; the first is found (a pair with no market data yet)
            assertEquals(2, asked.size());
            javax.swing.SwingUtilities.invokeAndWait(() -> asked.get(0).onMessage(
                    new jfix.FixMessage("35=d\u00016008=12087792\u000155=EUR\u0001167=CASH\u000115=USD\u0001")));
            // the found pair is applied on the session's thread; its price answer then comes on the event thread
            javax.swing.SwingUtilities.invokeAndWait(() -> {
                java.util.concurrent.CountDownLatch applied = new java.util.concurrent.CountDownLatch(1);
                session.getController().execute(applied::countDown);
                try {
                    applied.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            });
            javax.swing.SwingUtilities.invokeAndWait(() -> { });
            assertEquals(1, plan.loaded);
            assertEquals(660, plan.getConvertedValue(12087792), 1e-9);
            assertEquals(0, plan.getCashBalance(), 0);
        } finally {
            session.setLoginManager(null);
        }
    }
}
