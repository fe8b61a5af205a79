/*
 * Mirrors one contract's position in one account by listening to portfolio updates and caching the
 * latest FxPosition. A reset or remove event replaces the cache with FxPosition.EMPTY, and when
 * the session is ready each matching update is also pushed to the selection model. The value,
 * size, average cost and price getters read from this cache. Trading quantities such as bid, ask,
 * limits and size are always Double.MAX_VALUE, cash and margin are 0.0, and the object is never
 * tradable or closed.
 */
package talrenex;

import jclient.Contract2;
import app.brabeto.FxPosition;
import jalrotor.def.AccountSpec;
import jclient.AppContext;
import talrenex.calc.CalcResult;
import talrenex.calc.RemarkSet;

import java.util.Collections;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import portfolio.PortfolioChangeEvent.EventType;
import portfolio.PortfolioUpdateEvent;
import obtator.jutils.Dumper;

/**
 * Position of a credit manager group, kept current from portfolio change events.
 */
public class CreditmanGroupPosition implements CompletedOrdersKind, ChangeListener {

    public int getConid() {
        return conid;
    }

    public Contract2 getLastPrice() {
        // This returns the cached position's contract, not a price.
        return tradeCount == null ? null : tradeCount.getContract();
    }

    public boolean isTradable() {
        return false;
    }

    public double getBidFor(char type) {
        return Double.MAX_VALUE;
    }

    public double getSizeFor(double price, boolean consolidated, RemarkSet remarks) {
        return Double.MAX_VALUE;
    }

    public double getLimitFor(double price) {
        return Double.MAX_VALUE;
    }

    public double getAskFor(char type) {
        return Double.MAX_VALUE;
    }

    public double getHighLimit() {
        return Double.MAX_VALUE;
    }

    public double getLowLimit() {
        return Double.MAX_VALUE;
    }

    public double getCash() {
        return 0.0;
    }

    public double getMargin() {
        return 0.0;
    }

    public IswBookKind getPortfolioRef() {
        return null;
    }

    private static AppContext getAppContext() {
        return AppContext.getInstance();
    }

    CreditmanGroupPosition(int pConid, AccountSpec pAccountSpec) {
        conid = pConid;
        accountSpec = pAccountSpec;
        // Both fields are assigned before subscribing, so any event delivered right away already
        // has conid and accountSpec to match against.
        getAppContext().getPortfolios().subscribe(this, conid, accountSpec.getAccountId());
    }

    public void stateChanged(ChangeEvent e) {
        // The cast assumes every event is a PortfolioUpdateEvent. Any other ChangeEvent throws
        // ClassCastException.
        PortfolioUpdateEvent pfEvent = (PortfolioUpdateEvent)e;
        // A reset clears the cache whatever contract or account it concerns, and unlike updates it
        // is not forwarded to the selection model.
        if (pfEvent.getEventType() == EventType.s_RESET) {
            tradeCount = FxPosition.EMPTY;
            return;
        }
        FxPosition checkPosition = pfEvent.getPosition();
        // Events for other contracts or accounts are ignored, so one subscriber can share a
        // broader feed.
        if (checkPosition != null && checkPosition.getConid() == conid && checkPosition.getAccountSpec().equals(accountSpec)) {
            FxPosition position2 = pfEvent.getEventType() == EventType.s_REMOVE ? FxPosition.EMPTY : checkPosition;
            tradeCount = position2;
            // While the session is not ready the cache still updates, but the selection model is
            // left as it was.
            if (getAppContext().getSession().isReady()) {
                getAppContext().getSelection().getModel().setPosition(tradeCount);
            }
        }
    }

    public CalcResult getValue() {
        CalcResult calcValue = CalcResult.UNSET;
        if (tradeCount != null) {
            calcValue = new CalcResult(tradeCount.getMarketValue());
        }
        return calcValue;
    }

    public double getPositionSize() {
        return tradeCount == null ? 0.0 : tradeCount.getPosition();
    }

    public double getLongSize() {
        double size = getPositionSize();
        return size > 0. ? size : 0.;
    }

    public double getShortSize() {
        double size = getPositionSize();
        // The short size keeps its negative sign. A position of -20 gives -20 here and 0 from
        // getLongSize.
        return size < 0. ? size : 0.;
    }

    public double getAverageCost() {
        return tradeCount == null ? 0.0 : tradeCount.getAverageCost();
    }

    public double getClosePrice() {
        return tradeCount == null ? Double.MAX_VALUE : tradeCount.getClosePrice();
    }

    public double getOpenPrice(double pPdcRelativeDay) {
        // The relative-day argument is ignored, and the cached open price is returned.
        return tradeCount == null ? Double.MAX_VALUE : tradeCount.getOpenPrice();
    }

    public double getValueFor(double pPdcRelativeDay, double price) {
        return LegSelectionModel.compute(price, getOpenPrice(pPdcRelativeDay), getValue(), getPositionSize());
    }

    public void dump(Dumper w) {
        w.write("Creditman group conid=" + conid + "  position=" + getPositionSize());
    }

    @Override
    public String toString() {
        return conid + " " + accountSpec;
    }

    public List getLegs() {
        return Collections.emptyList();
    }

    public boolean isClosed() {
        return false;
    }

    private FxPosition tradeCount = FxPosition.EMPTY;
    private AccountSpec accountSpec;
    private int conid;
}
