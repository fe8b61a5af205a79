package app.brabeto;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import jalrotor.PortfolioType;
import jclient.AppContext;
import odmtp.OdmTransporterObserverITF;
import riskenv.IaAdapterIf.VarScenarioType;

import org.junit.Test;

/** PortfolioSync and VaR queries: each reply reaches the observer of its own request, once. */
public class PortfolioSyncClientTest {

    /**
     * Collects every callback in arrival order, so the assertion checks both the routing and that
     * nothing is delivered twice.
     */
    private final List<String> heard = new ArrayList<>();

    private OdmTransporterObserverITF observer(String name) {
        return new OdmTransporterObserverITF() {
            public void onRequestRejected(int requestId, String errMsg) { heard.add(name + " rejected " + errMsg); }
            public void onURLReady(int requestId, String url) { heard.add(name + " ready " + url); }
        };
    }

    @Test
    public void eachReplyGoesToTheObserverOfItsRequestOnlyOnce() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        Portfolio portfolio = new Portfolio(PortfolioType.VIRTUAL);
        PortfolioSyncClient client = PortfolioSyncClient.getInstance();
        // Draws an id here and expects the next two requests to take the consecutive ids after it;
        // any other id drawn in between breaks the prediction.
        int var = PortfolioRequestTask.newRequestId() + 1;
        client.requestVarScenario(portfolio, VarScenarioType.HISTORICAL,
                new BigDecimal[] {new BigDecimal("0.95")}, 10, observer("var"));
        client.requestPortfolio(portfolio, observer("report"));
        int report = var + 1;

        // Replies arrive out of request order: the report's before the VaR one, then a second VaR
        // reply and a reply for an id that was never issued.
        client.onURLReady(report, "http://reports/2");
        client.onRequestRejected(var, "no data");
        client.onURLReady(var, "http://reports/1");
        client.onURLReady(report + 1000, "http://reports/unknown");

        // Only the first reply per request counts: the VaR URL after its rejection and the unknown
        // id reach no observer.
        assertEquals(List.of("report ready http://reports/2", "var rejected no data"), heard);
    }

    @Test
    public void theVarQueryCarriesRoundedVolatilitiesTheHorizonAndTheRequest() {
        BigDecimal[] volatilities = {new BigDecimal("1.2345"), new BigDecimal("2"), new BigDecimal("1E+1")};
        // 1.2345 becomes 1.235, so the halfway case rounds up; 1E+1 is written plainly as 10.000.
        // The request id is the portfolio type and number joined by "@", and the query ends with
        // ";\r\n".
        assertEquals("otype=2&query=cmd=PortfolioSync^msglen=120^request=var^scenType=PARAMETRIC"
                + "^varPcts=1.235,2.000,10.000^horizon=5^requestId=VIRTUAL@7;\r\n",
                PortfolioSyncClient.buildVarScenarioQuery(120, VarScenarioType.PARAMETRIC, volatilities, 5, "VIRTUAL", 7));
        // A null horizon leaves the horizon field out entirely.
        assertFalse(PortfolioSyncClient.buildVarScenarioQuery(1, VarScenarioType.HISTORICAL, volatilities, null, "IB", 1)
                .contains("horizon"));
    }

    @Test
    public void theBodyListsThePositionsOfTheAccount() {
        AppContext session = AppContext.getInstance() != null ? AppContext.getInstance() : new AppContext();
        // The account number lives on the shared session, so it is put back in finally for the
        // other tests.
        String accountWas = session.getAccountNumber();
        session.setAccountNumber("U1234");
        try {
            Portfolio portfolio = new Portfolio(PortfolioType.VIRTUAL);
            portfolio.addPosition(new FxPosition(8314, 99.6));
            String body = PortfolioSyncClient.getPortfolioXml(PortfolioSyncClient.getInstance(), portfolio);
            assertTrue(body, body.contains("<CustAcct acct_number=\"U1234\" base_currency=\"USD\""));
            // The position quantity 99.6 appears as 100: the body carries a whole number.
            assertTrue(body, body.contains("<Position conid=\"8314\">100</Position>"));
        } finally {
            session.setAccountNumber(accountWas);
        }
    }
}
