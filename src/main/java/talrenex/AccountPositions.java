/*
 * Keeps the positions of one account, group or chameleon account as a concurrent map from conid to
 * Position2 entries, plus a map from name to named values. Entries are created lazily on lookup,
 * and the constructor used decides which kind of entry createEntry builds. Instances that are not
 * accounts fill their maps from the member accounts that the client's position manager returns.
 * Value lookups use Double.MAX_VALUE as the unset marker, and combos are evaluated leg by leg.
 * Hedge writing builds sheets with callbacks over every entry, then runs each phase across all
 * sheets before starting the next.
 */
package talrenex;

import jalrotor.def.AccountSpec;
import jalrotor.position.PositionRecord;
import jclient.AppContext;
import jclient.Contract2;
import jclient.MarketState;
import talrenex.calc.CalcResult;
import talrenex.calc.RemarkSet;
import jfa.groups.Group;
import jutils.StringUtils;
import jfix.SecurityType;
import jalrorio.ComboLeg;
import app.brabeto.FxPosition;
import core.PositionUpdate;
import core.ShellContract;
import feature.configure.ConfigDefaults;
import trader.common.ContractFilters;
import obtator.jutils.Dumper;
import feature.optionhedger.rollover.RolloverSheet;
import feature.optionhedger.write.FlagBits;
import feature.optionhedger.write.WriteSheet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

// Account level data containers. Used by Accounts and Groups
public class AccountPositions {
    /**
     * With a null spec and simulated false, isAccount falls back to true, and useCMPosition
     * depends only on the realtime setting because the null check short-circuits the rest.
     */
    static final AccountPositions EMPTY = new AccountPositions(null, false);
    /**
     * Returned by getOrCreateByName for a null or empty name; it is shared and never put into
     * namedEntries.
     */
    static final NewswireOwner BLANK_POSITION = new NewswireOwner(AccountSpec.NONE, "");

    // conid -> Position2
    private final ConcurrentMap entries = new ConcurrentHashMap();
    // name -> NamedValue
    private final ConcurrentMap namedEntries = new ConcurrentHashMap();
    /**
     * Built from the group or chameleon account name by those constructors. It is null only when
     * the first constructor is given null, as EMPTY is.
     */
    private final AccountSpec accountSpec;
    /**
     * When true, entries come one contract at a time and loadEntries and named-value loading do
     * nothing. When false, the instance is an aggregate that pulls conids and names from its
     * member accounts.
     */
    private final boolean isAccount;
    /**
     * When set, createEntry returns SpecAccountWrapper entries ahead of the derived and account
     * checks.
     */
    private final boolean useCMPosition;
    /**
     * At most one of groupRef and accountRef is set, each only by its own constructor. Either one
     * stops attachContract and selects the entry kind in createEntry.
     */
    private final GroupRef groupRef;
    private final ChameleonAccount accountRef;
    /**
     * Passed into every entry created while it holds. clearEntries resets it to false.
     */
    private boolean snapshotReceived;

    public AccountSpec getAccountSpec() {
        return accountSpec;
    }

    public boolean isAccount() {
        return isAccount;
    }

    /**
     * When false, buildWriteSet runs validate on every sheet.
     */
    boolean isSimulated() {
        return false;
    }

    public boolean isSnapshotReceived() {
        return snapshotReceived;
    }

    public boolean isUseCMPosition() {
        return useCMPosition;
    }

    protected AppContext getClient() {return AppContext.getInstance();}

    public void setSnapshotReceived(boolean flag) {
        this.snapshotReceived = flag;
    }

    /**
     * Does nothing here.
     */
    public void onSnapshot(List snapshot) {}

    AccountPositions(AccountSpec accountSpec, boolean simulated) {
        this.accountSpec = accountSpec;
        // A simulated instance is always an account. Otherwise the spec decides, and a null spec
        // counts as an account.
        this.isAccount = simulated ? true : (accountSpec != null ? accountSpec.isAccount() : true);
        // && binds tighter than ||, so the realtime-position setting alone turns this on. Without
        // it, all of these are needed: a non-null spec, the CM setting for the spec's name, and a
        // derived spec.
        this.useCMPosition = accountSpec != null && getClient().getAccountSettings().usesCMPosition(accountSpec.getName()) && accountSpec.isDerived() || AppContext.getInstance().isRealtimePosition();
        groupRef = null;
        accountRef = null;
    }

    AccountPositions() {
        // Uses the configured default account name with isAccount false, so loadEntries treats it
        // as an aggregate resolved through AllocationInfo.
        this.accountSpec = new AccountSpec(ConfigDefaults.defaultAccount.toString());
        this.useCMPosition = AppContext.getInstance().isRealtimePosition();
        this.isAccount = false;
        groupRef = null;
        accountRef = null;
    }

    AccountPositions(GroupRef groupRef) {
        // A group instance never uses CM positions and loads its entries from the group's member
        // accounts in loadGroupEntries.
        this.groupRef = groupRef;
        this.accountRef = null;
        this.useCMPosition = false;
        this.isAccount = false;
        this.accountSpec = new AccountSpec(groupRef.getName());
    }

    AccountPositions(ChameleonAccount accountRef) {
        // A chameleon instance counts as an account, so loadEntries skips it, and createEntry
        // marks each new entry as chameleon.
        this.accountRef = accountRef;
        this.groupRef = null;
        this.useCMPosition = false;
        this.isAccount = true;
        this.accountSpec = new AccountSpec(accountRef.getAccountName());
    }

    public Set getConIds() {
        // Live key view of the concurrent map, so it reflects entries added or cleared later.
        return entries.keySet();
    }

    /**
     * Returns a new set of keys whose position is not exactly zero. For example, 0.0 and -0.0 are
     * left out, while NaN passes the != test and is included.
     */
    public Set getNonZeroConIds() {
        Set s = entries.entrySet();
        Set ids = new HashSet();

        for ( Object anS : s ) {
            Map.Entry entry = (Map.Entry) anS;
            double pos = ((Position2) entry.getValue()).getPosition();

            if (pos != 0) {
                ids.add(entry.getKey());
            }
        }
        return ids;
    }

    Position2 getEntry(int conid) {
        return (Position2) entries.get(conid);
    }

    public PositionEntry getPosition(int conid) {
        Position2 entry = getEntry(conid);

        // Null both when no entry is stored and when the stored entry is not a PositionEntry.
        return entry == null ? null : entry instanceof PositionEntry ? (PositionEntry) entry : null;
    }

    public List getNamedValues() {
        // An aggregate rebuilds its named entries from its members on every call, while an account
        // returns only its own.
        if (!isAccount)
            loadNamedEntries();

        return new ArrayList(namedEntries.values());
    }

    public List getPositions() {
        // Returns a new list holding only the PositionEntry instances. Other Position2 kinds are
        // left out.
        Collection c = entries.values();
        List entryList = new ArrayList();

        for (Position2 position : (Collection<Position2>) c) {
            if (position instanceof PositionEntry
            ) {
                entryList.add((PositionEntry) position);
            }
        }
        return entryList;
    }

    public List getEntries() {
        // A copy of all entries of every kind, so callers may change it freely.
        return new ArrayList(entries.values());
    }

    /** The account's positions; the same as getPositions. */
    public List positions() {
        return getPositions();
    }

    public Set getNamedKeys() {
        // Live key view. loadEntries and loadNamedEntries read it from member instances.
        return namedEntries.keySet();
    }

    /**
     * The position held in the contract now; a blank one, which is not stored, when the account
     * holds none.
     */
    public Position2 getPosition(int conid, app.brabeto.PositionSpec spec) {
        Position2 entry = getEntry(conid);
        // Nothing is stored here. The blank entry gets the spec only when it is a ShellContract.
        return entry != null ? entry
                : new PositionEntry(accountSpec, conid, spec instanceof ShellContract ? (ShellContract) spec : null, snapshotReceived);
    }

    public PositionEntry getOrCreatePosition(int conid, ShellContract shellContract) {
        // The cast requires the stored or created entry to be a PositionEntry.
        return (PositionEntry) getOrCreateEntry(conid, shellContract);
    }

    public Position2 getOrCreateEntry(int conid, ShellContract shellContract) {
        // Any lookup through here stores a new entry for an unknown conid, so the getters below
        // also fill the map as a side effect.
        Position2 entry = (Position2) entries.get(conid);

        if (entry == null) {
            entry = createEntry(conid, shellContract);

            // createEntry gives null for an aggregate that has no all-accounts flag, profile or
            // group. The caller then gets a transient entry that is never stored.
            if (entry == null)
                return new PositionEntry(accountSpec, conid, shellContract, snapshotReceived);

            // If two threads race, putIfAbsent keeps the first entry, and the get below returns
            // that stored one to both threads.
            entries.putIfAbsent(conid, entry);
            entry = (Position2) entries.get(conid);
        }
        // Runs on every lookup, not only on creation, so a contract that reaches the market state
        // later is still attached.
        attachContract(entry);
        return entry;
    }

    public NamedValue getOrCreateByName(String name) {
        // A null or empty name gets the shared blank value instead of a stored entry.
        if (StringUtils.isEmpty(name)) return BLANK_POSITION;
        NamedValue entry = (NamedValue) namedEntries.get(name);

        if (entry == null) {
            // The same putIfAbsent-then-get pattern as getOrCreateEntry, so concurrent callers
            // share one NamedValueImpl per name.
            namedEntries.putIfAbsent(name, new NamedValueImpl(accountSpec, name));
            entry = (NamedValue) namedEntries.get(name);
        }
        return entry;
    }

    private void attachContract(Position2 position) {
        // Only plain PositionEntry instances of a non-group, non-chameleon instance get a contract
        // attached.
        if (accountRef != null || groupRef != null
                || !(position instanceof PositionEntry)) return;
        PositionEntry entry = (PositionEntry) position;

        // An attached contract is never replaced. With no market state, or no contract in it, the
        // entry stays bare until a later lookup.
        if (entry.getAttachedContract() == null) {
            MarketState mkt = AppContext.getInstance().getMarketState(entry.getConid());

            if (mkt == null) return;
            Contract2 con = mkt.getContract();

            if (con != null) {
                entry.setAttachedContract(con);
            }
        }
    }

    Position2 createEntry(int conid, ShellContract shellContract) {
        // The order of these checks sets the entry kind: group, chameleon, CM position, derived
        // spec, plain account, then the allocation info's all-accounts flag, profile and group.
        // The first match wins.
        if (groupRef != null) return new GroupContext(conid, shellContract, groupRef);

        if (accountRef != null) {
            // Chameleon entries always start with snapshotReceived false, whatever this instance's
            // flag is.
            PositionEntry entry = new PositionEntry(new AccountSpec(accountRef.getAccountName()), conid, shellContract, false);
            entry.setChameleon(true);

            return entry;
        }
        if (useCMPosition) return new SpecAccountWrapper(accountSpec, conid, shellContract, snapshotReceived);

        if (accountSpec.isDerived()) {
            return new DerivedPosition(accountSpec, conid, shellContract, snapshotReceived);
        }
        if (isAccount) {
            return new PositionEntry(accountSpec, conid, shellContract, snapshotReceived);
        }
        // The remaining cases are aggregate specs, which AllocationInfo resolves to all accounts,
        // a profile or a group.
        AllocationInfo info = new AllocationInfo(accountSpec);

        if (info.isAllAccounts()) {
            return new GroupContext(conid, shellContract, accountSpec, true, null);
        }
        if (info.getProfile() != null) {
            return new GroupContext(conid, shellContract, accountSpec, info.getProfile().getName(), false, false);
        } else if (info.getGroup() != null) {
            return new GroupContext(conid, shellContract, accountSpec, false, info.getGroup());
        } else return null;
    }

    /**
     * Collects the named keys of every member account and stores one GroupNamedValue per name. put
     * replaces entries from earlier calls. Names that no member holds any more are not removed.
     */
    private void loadNamedEntries() {
        Group eg = null;
        List l = null;
        // All accounts takes precedence over a group. With neither, the list stays null and
        // nothing is loaded.
        AllocationInfo info = new AllocationInfo(accountSpec);

        if (info.isAllAccounts()) {
            l = getClient().getAllocationAccounts().getAccountNames();
        } else if ((eg = info.getGroup()) != null) {
            l = (eg = info.getGroup()).getAccountNames();
        }
        if (l == null) return;

        if (l.size() != 0) {
            // collect the named keys of all member accounts
            Set lList = new HashSet();

            for (Object aL : l) {
                String actSpec = (String) aL;
                // Member instances come from the client's position manager by account name, so
                // their own maps decide which names are collected.
                AccountPositions ap = getClient().getPositionManager().getAccountPositions(new AccountSpec(actSpec), true);
                lList.addAll(ap.getNamedKeys());
            }

            for (Iterator it = lList.iterator(); it.hasNext(); ) {
                String name = (String) it.next();
                GroupNamedValue entry = null;

                if (info.isAllAccounts()) {
                    // The value is keyed by this instance's spec name and marked for all accounts,
                    // or given the group, so it can combine the members' values.
                    entry = new GroupNamedValue(accountSpec.getName(), name, true, null);
                } else if (info.getGroup() != null) {
                    entry = new GroupNamedValue(accountSpec.getName(), name, false, info.getGroup());
                }
                if (entry != null) {
                    namedEntries.put(name, entry);
                }
            }
        }
    }

    public void loadEntries() {
        // Accounts, and so chameleon instances, hold only their own entries and have nothing to
        // load.
        if (isAccount) return;

        // Group instances resolve their members as chameleon accounts instead of through
        // AllocationInfo.
        if (groupRef != null) {
            loadGroupEntries();

            return;
        }
        Group eg = null;
        List l = null;
        AllocationInfo info = new AllocationInfo(accountSpec);

        if (info.isAllAccounts()) {
            l = getClient().getAllocationAccounts().getAccountNames();
        } else if ((eg = info.getGroup()) != null) {
            l = (eg = info.getGroup()).getAccountNames();
        }
        if (l == null) return;

        if (l.size() != 0) {
            // collect the contracts of all member accounts by conid
            Map allValues = new HashMap();

            for (Object aL : l) {
                String spec = (String) aL;
                AccountPositions ap = getClient().getPositionManager().getAccountPositions(new AccountSpec(spec), true);
                // allValues maps conid to contract. When several members hold the same conid, the
                // last member in list order supplies the contract.
                ap.collectValues(allValues);
            }

            // create one entry per conid that is not known yet
            Set sortedConids = allValues.keySet();

            for (Iterator it = sortedConids.iterator(); it.hasNext(); ) {
                int conid = (Integer) it.next();

                // Only unknown conids get a new entry. Existing entries are kept, and conids that
                // no member holds any more are never removed.
                if (getEntry(conid) == null) {
                    GroupContext entry = null;

                    if (info.isAllAccounts()) {
                        entry = new GroupContext(conid, (ShellContract) allValues.get(conid), accountSpec, true, null);
                    } else if (info.getGroup() != null) {
                        entry = new GroupContext(conid, (ShellContract) allValues.get(conid), accountSpec, false, info.getGroup());
                    }
                    if (entry != null) {
                        entries.put(conid, entry);
                    }
                }
            }
        }
    }

    public void loadGroupEntries() {
        // Members are resolved by name as ChameleonAccount instances, unlike loadEntries, which
        // uses AccountSpec.
        List l = groupRef.getAccountNames();

        if (l == null) return;

        if (l.size() != 0) {
            // collect the contracts of all member accounts by conid
            Map allValues = new HashMap();

            for (Object aL : l) {
                String accountName = (String) aL;
                AccountPositions ap = getClient().getPositionManager().getAccountPositions(new ChameleonAccount(accountName));
                ap.collectValues(allValues);
            }

            // create one entry per conid that is not known yet
            Set sortedConids = allValues.keySet();

            for (Iterator it = sortedConids.iterator(); it.hasNext(); ) {
                int conid = (Integer) it.next();

                if (getEntry(conid) == null) {
                    // Each missing conid gets a GroupContext tied to groupRef, built with the
                    // contract from the last member that held it.
                    GroupContext entry = new GroupContext(conid, (ShellContract) allValues.get(conid), groupRef);

                    if (entry != null) {
                        entries.put(conid, entry);
                    }
                }
            }
        }
    }

    /**
     * Puts every stored conid with its entry's contract into the caller's map, overwriting any
     * contract already there for that conid.
     */
    public void collectValues(Map allValues) {
        for (Integer conid : (Set<Integer>) entries.keySet()) {
            allValues.put(conid, ((Position2) entries.get(conid)).getContract());
        }
    }

    /**
     * Like the getters below, this creates and stores the entry if needed, then delegates to it.
     * Double.MAX_VALUE stands for no value.
     */
    public double getCharAmount(int conId, ShellContract shellContract, char tag) {
        Position2 entry = getOrCreateEntry(conId, shellContract);

        if (entry == null) return Double.MAX_VALUE;

        return entry.getAmount(tag);
    }

    public double getCharQuantity(int conId, ShellContract shellContract, char tag) {
        Position2 entry = getOrCreateEntry(conId, shellContract);

        if (entry == null) return Double.MAX_VALUE;

        return entry.getQuantity(tag);
    }

    public double getTotal(int conId, ShellContract shellContract) {
        Position2 entry = getOrCreateEntry(conId, shellContract);

        if (entry == null) return Double.MAX_VALUE;

        return entry.getTotal();
    }

    /**
     * The market price, the warn flag and the remark set pass straight to the entry, which
     * produces the result.
     */
    public double getResult(int conId, ShellContract shellContract, double marketPrice, boolean warn, RemarkSet remarks) {
        Position2 entry = getOrCreateEntry(conId, shellContract);

        if (entry == null) return Double.MAX_VALUE;

        return entry.getResult(marketPrice, warn, remarks);
    }

    /**
     * The adjustment for the given position is computed by the entry itself.
     */
    public double getAdjustedAmount(int conId, ShellContract shellContract, double pos) {
        Position2 entry = getOrCreateEntry(conId, shellContract);

        if (entry == null) return Double.MAX_VALUE;

        return entry.getAdjustedAmount(pos);
    }

    public double getAdjustedQuantity(int conId, ShellContract shellContract, double pos) {
        Position2 entry = getOrCreateEntry(conId, shellContract);

        if (entry == null) return Double.MAX_VALUE;

        return entry.getAdjustedQuantity(pos);
    }

    /**
     * Returns the entry's position, not a market price. A zero position becomes Double.MAX_VALUE
     * unless the entry accepts zero: with acceptsZero false, 0 gives MAX_VALUE, and 5 gives 5.
     */
    public double getEffectivePrice(int conId, ShellContract shellContract) {
        Position2 entry = getOrCreateEntry(conId, shellContract);
        double value = entry == null ? Double.MAX_VALUE : entry.getPosition();

        return StringUtils.isZero(value) && !entry.acceptsZero() ? Double.MAX_VALUE : value;
    }

    /**
     * Empty names resolve to the shared blank value, so no name is stored for them.
     */
    public double getNamedValue(String name) {
        NamedValue entry = getOrCreateByName(name);

        return entry == null ? Double.MAX_VALUE : entry.getValue();
    }

    public boolean hasNonZeroValue(Contract2 c) {
        // For a combo this is the smallest common scaled leg position from getComboValue.
        // Otherwise it is getEffectivePrice for the contract.
        double val = getValueFor(c);

        return FxPosition.isSignificant(val);
    }

    public boolean hasActivePosition() {
        // True only for a significant position in a PositionEntry whose resolved contract exists
        // and is not EXCLUDED. Other entry kinds never count.
        for (Object o : entries.values()) {
            if (FxPosition.isSignificant(((Position2) o).getPosition())) {
                if (o instanceof PositionEntry) {
                    PositionEntry pe = (PositionEntry) o;

                    if (pe.getResolvedContract() != null && pe.getResolvedContract().getSecType() != SecurityType.EXCLUDED)
                        return true;
                }
            }
        }
        return false;
    }

    public double getValueOf(int conId, ShellContract shellContract) {
        // Unlike getEffectivePrice, a zero position comes back as zero.
        Position2 entry = getOrCreateEntry(conId, shellContract);

        return entry == null ? Double.MAX_VALUE : entry.getPosition();
    }

    // Handles combos.
    public double getValueFor(Contract2 con) {
        return con.isCombo() ?
                getComboValue(con) : getEffectivePrice(con.getConid(), con.getShellContract());
    }

    public double getCostBasis(int conid) {
        // A null shell contract is passed, so a new entry is created without one.
        Position2 e = getOrCreateEntry(conid, null);

        return e == null ? Double.MAX_VALUE : e.getCostBasis();
    }

    /**
     * Divides each leg's position by its ratio, truncated to an int, and returns the smallest
     * magnitude when all legs share a sign. For example, ratios 2 and 1 with positions 10 and 3
     * give 5, then 3. The legs have the same sign and |5| > |3|, so the result is 3.
     */
    private double getComboValue(Contract2 combo) {
        double value = Double.MAX_VALUE;

        for (int i = 0; i < combo.getComboLegs().count(); i++) {
            ComboLeg leg = combo.getComboLegs().get(i);
            double val = getValueOf(leg.getConid(), leg.getShellContract());

            // An unset or zero leg position means the combo is not held in full, so the result is
            // unset.
            if (!StringUtils.isSet(val) || StringUtils.isZero(val)) {
                value = Double.MAX_VALUE;
                break;
            }
            // A zero ratio is treated as 1. A negative ratio flips the sign: a position of -4 with
            // ratio -2 gives 2.
            int divisor = StringUtils.isZero((double) leg.getRatio()) ? 1 : leg.getRatio();
            // Integer truncation means a position smaller than its ratio gives 0. For example, 1 /
            // 2 is 0, and that leaves the combo unset.
            int price = (int) (val / divisor);   // scale to 1:1

            if (price == 0) {
                value = Double.MAX_VALUE;
                break;
            }
            // all legs must point in the same direction; the smallest scaled leg wins
            if (value == Double.MAX_VALUE) {
                value = price;
            } else if (value * price < 0) {
                value = Double.MAX_VALUE;
                break;
            } else if (Math.abs(value) > Math.abs(price)) {
                value = price;
            }
        }
        return value;
    }

    // Handles combos.
    public CalcResult getCalcResult(Contract2 combo) {
        return combo.isCombo() ?
                calcComboResult(combo) : getCalcResultFor(combo.getConid(), combo.getShellContract());
    }

    private CalcResult calcComboResult(Contract2 combo) {
        // Requires a held combo, then sums ratio × leg value × leg multiplier over the legs and
        // divides by the combo multiplier. For example, ratio 1 × 2.5 × 100 and ratio -1 × 1.0 ×
        // 100 total 150, and 150 / 100 gives 1.5.
        double total;
        double value = getComboValue(combo);

        if (value == Double.MAX_VALUE || value == 0) {
            return CalcResult.UNSET;
        } else
            total = 0d;

        for (int i = 0; i < combo.getComboLegs().count(); i++) {
            ComboLeg leg = combo.getComboLegs().get(i);

            Contract2 legCon = leg.getContract();

            if (legCon == null) {
                // A leg without a contract is looked up in the contract cache, and the result is
                // stored on the leg so later calls skip the lookup.
                legCon = getClient().getContractCache().getContract(leg.getConid());

                if (legCon != null)
                    leg.setContract(legCon);
                else {
                    total = Double.MAX_VALUE;
                    break;
                }
            }
            // A leg rejected by the combo leg filter makes the whole result unset.
            if (!ContractFilters.COMBO_LEG_FILTER.accepts(legCon)) {
                total = Double.MAX_VALUE;
                break;
            }
            CalcResult r = getCalcResultFor(leg.getConid(), leg.getShellContract());

            // A rule based average price is logged and leaves the combo result unset
            if (r.isRuleBased()) {
                StringUtils.logWarning("EVRule based average price detected for combo:" + r);
                total = Double.MAX_VALUE;
                break;
            }
            if (!StringUtils.isSet(r.getValue()) || StringUtils.isZero(r.getValue())) {
                total = Double.MAX_VALUE;
                break;
            }
            // A zero ratio counts as 1 here too. The sign of the ratio sets whether the leg adds
            // or subtracts.
            int dirAdjust = StringUtils.isZero((double) leg.getRatio()) ? 1 : leg.getRatio();
            total += dirAdjust * r.getValue() * legCon.getMultiplier();
        }
        // If any value is missing the combo value is max
        if (total != Double.MAX_VALUE) {
            return new CalcResult(total / combo.getMultiplier());
        } else
            return CalcResult.UNSET;
    }

    private CalcResult getCalcResultFor(int conid, ShellContract shellContract) {
        // Creates the entry if needed, as the value getters do.
        Position2 pos = getOrCreateEntry(conid, shellContract);

        return pos == null ? CalcResult.UNSET : pos.getCalcResult();
    }

    public void clearAccountRefs() {
        // Only PositionEntry instances are touched. Their record is cleared, but the entries stay
        // in the map.
        for (Object e : getPositions()) {
            PositionEntry entry = (PositionEntry) e;
            entry.setRecord((PositionRecord) null);
        }
    }

    public void resetUnpriced() {
        for (Object o : getPositions()) {
            PositionEntry entry = (PositionEntry) o;

            // Only entries whose market price is the unset marker get setPrices(0, 0,
            // Double.MAX_VALUE). Priced entries are left alone.
            if (entry.getMarketPrice() == Double.MAX_VALUE) {
                entry.setPrices(0, 0, Double.MAX_VALUE);
            }
        }
    }

    public void applyUpdate(PositionUpdate update) {
        // The same update object goes to every PositionEntry, and each entry applies it to itself.
        for (Object o : getPositions()) {
            PositionEntry entry = (PositionEntry) o;
            entry.applyUpdate(update);
        }
    }

    public void collectNonNullIds(Set result) {
        // Adds the conid each entry reports, not the map key, for every entry whose position is
        // not zero.
        for (Object o : entries.values()) {
            if (!StringUtils.isZero(((Position2) o).getPosition()))
                result.add(((Position2) o).getConid());
        }
    }

    public void writeDebug(Dumper d) {
        // Every instance with isAccount false is labelled Group, including the default-account
        // aggregate.
        String acType = isAccount ? "Account" : "Group";
        d.write("-----" + acType + " " + accountSpec + "  snapshotReceived=" + snapshotReceived + "-----");

        Set es = entries.entrySet();

        for (Object anEs : es) {
            Map.Entry entry = (Map.Entry) anEs;
            ((Position2) entry.getValue()).dump(d);
        }
    }

    @Override
    public String toString() {
        return String.format("Account=%s snapshotReceived=%s useCMPosition=%s", accountSpec, snapshotReceived, useCMPosition);
    }

    public void clearEntries() {
        // Resetting the flag means entries created afterwards start with false until
        // setSnapshotReceived(true) is called. Named entries survive this call; clearAll drops
        // them too.
        entries.clear();
        snapshotReceived = false;
    }

    public void clearAll() {
        clearEntries();
        namedEntries.clear();
    }

    private boolean hasValidValue(int conId) {
        // Reads only stored entries, so unlike the getters it never creates one.
        Position2 entry = getEntry(conId);

        if (entry == null) return false;
        return StringUtils.isValid(entry.getPosition());
    }

    public boolean hasValidValueForEither(int lo, int hi) {
        // True when either conid has a stored entry whose position passes isValid.
        return hasValidValue(lo) || hasValidValue(hi);
    }

    // Passes every entry with a known contract to the handler, logs the others
    private void forEachEntry(TabGroup g) {
        for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
            int id = (Integer) entry.getKey();
            // The contract handed to the callback comes from the client's market state for the
            // conid, not from the entry. Without market state, Contract2.NONE is used and the
            // entry is logged instead.
            MarketState mkt = getClient().getMarketState(id);
            Contract2 con = mkt == null ? Contract2.NONE : mkt.getContract();

            if (!Contract2.isEmpty(con)) {
                g.accept(con, (Position2) entry.getValue());
            } else {
                StringUtils.logError("In execForEachEntry ec not found for conid = " + id + " "
                        + (accountRef == null ? "" : accountRef.toString()) + " " +
                        (groupRef == null ? "" : groupRef.toString()) + " "
                        + accountSpec);
            }
        }
    }

    public List queryEntries(EntryQuery query) {
        // Loading first makes an aggregate include every conid its members hold before the
        // collector walks the map.
        loadEntries();
        List items = new ArrayList();
        forEachEntry(new EntryCollector(this, query, items));
        return items;
    }

    private void forEachRow(Position2 entry, BranchFlags branchFlags) {
        // The rows come from the entry's Level II book. A missing book, or a null or empty row
        // list, means the flags receive nothing.
        LevelIIBook book = entry.getLevelIIBook();
        List branches = book == null ? null : book.getRows();

        if (branches == null || branches.size() <= 0) return;

        for (Object branch1 : branches) {
            branchFlags.accept((LevelIIKind) branch1);
        }
    }

    /* ------------------------------------------------- rollover -------------------------------------------------- */

    private void sortRollover(Position2 entry, RolloverSheet w) {
        List rows = new ArrayList();
        // The rows are sorted in their natural order and set on the sheet only when some were
        // collected. An empty result leaves the sheet's earlier rows untouched.
        forEachRow(entry, new RolloverRowCollector(this, rows, w));

        if (rows.size() <= 0) return;
        Collections.sort(rows);
        w.setRows(rows);
    }

    /* ------------------------------------------------- write hedges -------------------------------------------------- */

    public List buildWriteSet(char role, FlagBits kind, FlagBits sides, Set permit) {
        // Loads member entries first, then lets WriteCallback fill the sheet list from each entry
        // with a known contract.
        loadEntries();
        // One HedgeOwner is shared by every phase and every sheet, so state it gathers in earlier
        // phases is seen by later ones.
        HedgeOwner o = new HedgeOwner(role, permit, null);
        List<WriteSheet> list = new ArrayList<>();
        forEachEntry(new WriteCallback(this, o, role, kind, sides, list));

        // Each phase runs for all sheets before the next phase starts. Every run walks all entries
        // again, so 2 sheets and 3 entries with contracts give 6 callbacks in each of the four
        // walking phases.
        for (WriteSheet aList : list) {
            runStart(aList, o);
        }
        for (WriteSheet aList : list) {
            runHeader(aList, o);
        }
        for (WriteSheet aList : list) {
            runBody(aList, o);
        }
        for (WriteSheet aList : list) {
            runFooter(aList, o);
        }
        for (WriteSheet aList : list) {
            aList.prepare();
        }
        for (WriteSheet aList : list) {
            aList.calculate();
        }
        // Validation runs only when isSimulated is false. prepare, calculate and finish always
        // run.
        if (!isSimulated())
            for (WriteSheet aList : list) {
                aList.validate();
            }
        for (WriteSheet aList : list) {
            aList.finish();
        }
        return list;
    }

    private void sortWrite(Position2 entry, WriteSheet w) {
        List rows = new ArrayList();
        // Same collect-sort-set sequence as sortRollover, with WriteRowCollector feeding the write
        // sheet.
        forEachRow(entry, new WriteRowCollector(this, rows, w));

        if (rows.size() <= 0) return;
        Collections.sort(rows);
        w.setRows(rows);
    }

    private void runStart(WriteSheet w, HedgeOwner o) {
        // The sheet's after-hook runs only once every entry has passed through the phase's
        // callback. runHeader, runBody and runFooter follow the same order with their own
        // callbacks.
        forEachEntry(new StartCallback(this, o, w));
        w.afterStart();
    }

    private void runHeader(WriteSheet w, HedgeOwner o) {
        forEachEntry(new HedgeWriter(this, o, w));
        w.afterHeader();
    }

    private void runBody(WriteSheet w, HedgeOwner o) {
        forEachEntry(new HedgeRouter(this, o, w));
        w.afterBody();
    }

    private void runFooter(WriteSheet w, HedgeOwner h) {
        forEachEntry(new HedgeCallback(this, h, w));
        w.afterFooter();
    }

    /* ------------------------------------------------- accessors -------------------------------------------------- */

    static AccountSpec getSpecOf(AccountPositions p) {
        // These static helpers give code in the package access to private members and methods of a
        // given instance.
        return p.accountSpec;
    }

    static void sortRolloverOf(AccountPositions p, Position2 entry, RolloverSheet w) {
        p.sortRollover(entry, w);
    }

    static void sortWriteOf(AccountPositions p, Position2 entry, WriteSheet w) {
        p.sortWrite(entry, w);
    }

    static void forEachRowOf(AccountPositions p, Position2 entry, BranchFlags branchFlags) {
        p.forEachRow(entry, branchFlags);
    }

    /** Hands the listener a hedge order for each Level II row of the position that holds a position. */
    static void forEachRow(AccountPositions p, PositionRow row, final HedgeRequestListener listener) {
        // Rows whose position is zero are skipped. Every other row is forwarded as a HedgeRequest
        // built from the row's instrument and position.
        p.forEachRow(row.getEntry(), new BranchFlags() {
            public void onEntry(LevelIIKind r) {
                if (r.position() != 0) listener.forward(new HedgeRequest(r.instrument(), r.position()));
            }
        });
    }
}
