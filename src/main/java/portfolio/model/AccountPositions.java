/*
 * Collects the symbols and name-keyed positions of one account, identified by an AccountSpec and a
 * group id, and records when loading has finished. loadPositions fills the symbol set and position
 * map straight from the application's feature list and account cache when the account belongs to
 * the logged-in user, then calls onDataReceived. For any other user it hands itself to a
 * PositionLoader instead. Subclasses override onDataReceived to act on the loaded positions, as
 * OrderSender does.
 */
package portfolio.model;

import static portfolio.model.DebugFlags.DEBUG;

import app.brabeto.Feature2;

import jalrotor.PortfolioPosition;
import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.AppContext;

import jutils.StringUtils;

import trader.portfolio.AccountCache;
import trader.portfolio.TraderSettings;

public class AccountPositions implements AccountDataRequest {
    
    private final AccountSpec  m_accountSpec;
    private final int m_groupId;
    /**
     * Raw set; loadPositions fills it with Feature2 objects whose account spec matches this
     * account.
     */
    private final Set m_symbols = new HashSet();
    /**
     * Keyed by position name, so a second position with the same name replaces the first.
     */
    private final Map m_positionsByName = new HashMap();
    private boolean m_dataReceived;

    public int getGroupId()            { return m_groupId; }
    public AccountSpec  getAccountSpec() { return m_accountSpec; }
    /**
     * These return the live set and the map's values view, not copies, so callers see later
     * additions.
     */
    public Set getSymbols()            { return m_symbols; }
    public PortfolioPosition getPosition(String name) {
        return (PortfolioPosition)m_positionsByName.get(name);
    }
    public Collection getPositions() {
        return m_positionsByName.values();
    }

    private static AppContext getModel() { return AppContext.getInstance(); }
    private static TraderSettings getTrader() { return getModel().getTraderSettings(); }
    
    

    public AccountPositions(AccountSpec accountSpec, int groupId) {    
        m_accountSpec = accountSpec;
        m_groupId = groupId;
    }
    
    public void addPosition(PortfolioPosition position) {
        m_positionsByName.put(position.getName(), position);
    }
    
    public void addSymbols(List list) {
        m_symbols.addAll(list);
    }
    
    public void loadPositions() {
        boolean stop = DEBUG; 
        AccountSpec accountSpec = getAccountSpec();
        // positions of the logged-in user's own accounts are available locally
        if (StringUtils.areEqual(accountSpec.getUserName(), getTrader().getUser().getName())) {
            List allSymbols = getModel().getFeature2Manager().getFeatures();
            List symbolList = new ArrayList(allSymbols.size());
            for (Iterator iter = allSymbols.iterator(); !stop && iter.hasNext();) {
                Feature2 symbol = (Feature2)iter.next();
                // A feature is kept when its account spec equals this account's, as decided by
                // AccountSpec.equals.
                boolean included = accountSpec.equals(symbol.getAccountSpec());
                if (!stop && included) {
                    symbolList.add(symbol);
                }
                stop = stop || DEBUG;
            }
            addSymbols(symbolList);
            AccountCache cache = getTrader().getAccountCache();
            // Positions are listed by account code in the cache, fetched with getImage and stored
            // under each position's own name.
            for (Iterator iter = cache.listNames(getAccountSpec().getAccountCode(), false).iterator(); !stop && iter.hasNext();) {
                String tag = (String)iter.next();
                PortfolioPosition position = cache.getImage(getAccountSpec().getAccountCode(), tag);
                addPosition(position);
                stop = stop || DEBUG;
            }
            // Called after both loops, so an override sees the full symbol set and position map.
            onDataReceived();
        } else {
            // The loader is given this object as its request.
            new PositionLoader(this);
        }
    }

    /**
     * Overridable hook; the base version only sets the flag read by isDataReceived.
     */
    public void onDataReceived() {
        m_dataReceived = true;
    }

    public boolean isDataReceived() {
        return m_dataReceived ;
    }
}
