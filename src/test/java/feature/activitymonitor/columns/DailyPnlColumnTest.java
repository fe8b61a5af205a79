/*
 * Checks that DailyPnlColumn sums the day's P&L over the active portfolio's positions. Setup logs
 * in a session, makes an empty portfolio the active one and turns daily P&L on. hold adds one
 * position with a quantity, a close price and a last price. The expected sums match (last − close)
 * × quantity for stock positions whose instrument supports daily P&L. Cash joins the sum only once
 * the P&L settings' m_enabled switch is on and its daily P&L field is present. A delayed position
 * changes the tooltip to the delayed notice.
 */
package feature.activitymonitor.columns;

import static org.junit.Assert.assertEquals;

import app.brabeto.FxPosition;
import app.brabeto.Portfolio;

import jclient.AuctionData;
import jclient.Contract2;
import jclient.LoggedInSession;
import jclient.Position;

import jfix.SecurityType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import trader.common.tag.ActionTags;

/** Daily P&L cell: the day's P&L summed over the active portfolio's positions that carry one, with a tooltip that says when delayed data went in. */
public class DailyPnlColumnTest {
    private LoggedInSession session;
    private Portfolio portfolio;

    @Before
    public void logIn() throws Exception {
        session = new LoggedInSession();
        portfolio = new Portfolio() {
        };
        session.context.setActivePortfolio(portfolio);
        // Daily P&L is on for every test, while m_enabled stays off until a test sets it, so cash
        // is left out at first.
        session.context.getSettings().getPnlSettings().m_dailyPnlEnabled = true;
    }

    @After
    public void logOut() throws Exception {
        // The session opened in logIn is closed after each test.
        session.close();
    }

    /**
     * The quantity goes both into the market-data position and into the portfolio row, and the
     * daily P&L flag is set on the instrument. The contract is returned so a caller can mark it
     * delayed or clear its daily P&L field.
     */
    private Contract2 hold(int conid, SecurityType type, double quantity, double close, double last, boolean dailyPnl) {
        Contract2 contract = new Contract2();
        contract.setConid(conid);
        contract.setSecType(type);
        contract.getInstrument().setSupportsDailyPnl(dailyPnl);
        AuctionData data = contract.getMarketData();
        Position position = new Position();
        position.setPosition(true);
        position.setQuantity(quantity);
        data.setPosition(position);
        data.setClosePrice(close);
        data.setLastPrice(last);
        FxPosition row = new FxPosition(conid, quantity);
        row.setContract(contract);
        portfolio.addPosition(row);
        return contract;
    }

    @Test
    public void theCellSumsTheDailyPnlOfThePositionsThatHaveOne() {
        // 100 × (11 − 10) = 100 plus −50 × (18 − 20) = 100 gives 200. The third position would add
        // 2000 but does not support daily P&L.
        hold(1, SecurityType.STOCK, 100, 10, 11, true);
        hold(2, SecurityType.STOCK, -50, 20, 18, true);
        hold(3, SecurityType.STOCK, 100, 10, 30, false);
        DailyPnlColumn column = new DailyPnlColumn();
        assertEquals(new ValueFormatter().format(200), column.getValue(null));
        // With alternative P&L on, the tooltip wraps the same sum, 200, in the DAILY_PNL_TOOLTIP
        // text.
        session.context.getSettings().getPnlSettings().setAltPnl(true);
        assertEquals(ActionTags.DAILY_PNL_TOOLTIP.format(new String[] {jutils.StringUtils.formatNumber(200)}),
                column.getTooltip(null, null, null));
    }

    @Test
    public void cashCountsOnlyWithPnlSettingsOnAndDelayedDataIsSaidInTheTip() {
        hold(1, SecurityType.STOCK, 100, 10, 11, true);
        hold(4, SecurityType.CASH, 1000, 1.0, 1.5, false);
        DailyPnlColumn column = new DailyPnlColumn();
        assertEquals(new ValueFormatter().format(100), column.getValue(null));
        session.context.getSettings().getPnlSettings().m_enabled = true;
        // 100 + 1000 × (1.5 − 1.0) = 600: cash is counted even though its instrument flag is
        // false.
        assertEquals(new ValueFormatter().format(600), column.getValue(null));

        hold(5, SecurityType.STOCK, 10, 10, 12, true).setDelayed(true);
        // A delayed position still joins the sum, 10 × (12 − 10) = 20, giving 620, but the tooltip
        // becomes the PNL_DELAYED text.
        assertEquals(new ValueFormatter().format(620), column.getValue(null));
        assertEquals(ActionTags.PNL_DELAYED.getText(), column.getTooltip(null, null, null));
    }

    @Test
    public void cashWithoutADailyPnlFieldIsLeftOut() {
        hold(1, SecurityType.STOCK, 100, 10, 11, true);
        // With its daily P&L field set to null, the cash position is skipped even with m_enabled
        // on, leaving only the stock's 100.
        hold(4, SecurityType.CASH, 1000, 1.0, 1.5, false).getMarketData().setDailyPnl(null);
        session.context.getSettings().getPnlSettings().m_enabled = true;
        assertEquals(new ValueFormatter().format(100), new DailyPnlColumn().getValue(null));
    }
}
