/*
 * Allocation holds one account's share of an order (account and amount), plus clearing intention,
 * firm, clearing account and a position effect, and derives a display state from its Profile. The
 * rebasing constructor copies account and amount from an existing allocation. It then takes
 * clearing, clearing account, position effect and state either from the profile or from the old
 * allocation, depending on the flags. setClearing, updatePosEff, setCra and setState call
 * notifyTable so an attached OrderTable redraws. The run*Action methods hand row actions to the
 * table owner's action queue.
 */
package jfa.profiles;

import feature.clearing.AllocationListener;
import feature.clearing.ClearingAccount2;
import feature.clearing.ClearingAware;
import feature.clearing.ClearingContext;

import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;

import jfix.AcctUtils;

import jutils.StringUtils;

import mivalia.DontObfuscate;

import trader.order.fa.OrderTable;

public class Allocation implements DontObfuscate, ClearingAware {
    public static int FLAG_NONE = 0;
    public static int FLAG_DEFAULT = 1;
    public static int FLAG_INHERIT = 2;
    
    /**
     * Account and amount are the only fields equals compares.
     */
    private String m_acct;
    private double m_amount;
    
    private static final boolean CHECKS_ENABLED = true;
    private static final boolean TRACE_ENABLED = true;
    
    /**
     * Transient fields are not serialized, so after deserialization clearing is null and
     * getClearing rebuilds it from m_clint and m_crf.
     */
    private transient String sourceRef;
    private transient Profile profile;
    private transient Clearing clearing;
    private transient char state = '0';
    private transient OrderTable table;
    private transient AllocationListener listener = new ProfileWatcher(this);
    private transient FirstAction firstAction = new FirstAction(null);
    private transient NextAction2 nextAction = new NextAction2(null);
    private transient PrevAction prevAction = new PrevAction(null);
    private transient ClearingContext helper; //will be initialized on the fly    
    
    /**
     * m_clint and m_crf mirror the intention and firm of the current clearing; setClearing writes
     * them and getClearing reads them back.
     */
    private String m_cra;
    private String m_clint;
    private String m_crf;
    private char m_posEff = 'O';
    
    public String getAcct() {
        return m_acct;
    }
    
    public double getAmount() {
        return m_amount;
    }
    
    public void setAmount(double amount) {
        m_amount = amount;
    }
    
    public void setAcct(String acct) {
        m_acct = acct;
    }
    
    public void setPosEff(char posEff) {
        m_posEff = posEff;
    }
    
    public void setProfile(Profile profile) {
        this.profile = profile;
    }
    
    public String getSourceRef() {
        return sourceRef;
    }
    
    public String getCra() {
        return m_cra;
    }
    
    public char getPosEff() {
        return m_posEff;
    }
    
    public boolean hasClearing() {
        return getClearing().hasUsableIntention();
    }
    
    public String getProfileName() {
        return profile.getName();
    }
    
    public Profile getProfile() {
        return profile;
    }
    
    public AllocationListener getListener() {
        return listener;
    }
    
    public char getState() {
        return state;
    }
    
    /**
     * Delegates with FLAG_DEFAULT, so when p is non-null the profile's clearing is always taken;
     * the given sourceRef replaces the one copied from a.
     */
    public Allocation(OrderTable table, Allocation a, String sourceRef, Profile p) {
        this(table, a, p, FLAG_DEFAULT);
        this.sourceRef = sourceRef;
    }
    
    /**
     * rebase on existing allocation
     */
    public Allocation(OrderTable table, Allocation a, Profile p, int flags) {
        this(a.getAcct(),a.getAmount());
        this.sourceRef = a.getSourceRef();
        this.table = table;
        this.profile = p;
        // With no profile, only account, amount, sourceRef and table are set, and clearing,
        // position effect and state keep their defaults.
        if (this.profile == null) {
            return;
        }
        // Profile clearing wins when flags is FLAG_DEFAULT, when a's clearing is DEFAULT, or when
        // a had no profile. For example, FLAG_INHERIT with a concrete clearing and a profile on a
        // keeps a's clearing.
        boolean takeprofileclearing = (
                flags == FLAG_DEFAULT || a.getClearing() == ClearingAttrib.DEFAULT || a.getProfile() == null
        );
        Clearing newClearing = takeprofileclearing ? p.getClearing() : a.getClearing();
        if (newClearing == null || newClearing.isPerAccount()) { //per account clearing is not allowed 
            newClearing = Clearing.NONE;
        }
        // An account-map hit for this account overrides the profile clearing; on a miss, a's
        // clearing is used, and setClearing still turns a per-account one into NONE.
        if (takeprofileclearing && p.getClearing() != ClearingAttrib.DEFAULT) {
            ClearingAccount2 ca = p.getAccountMap().lookup(getAcct(), p.getClearing(), null);
            if (ca != null) {
                newClearing = ca.getClearing();
            }
            else newClearing = a.getClearing(); //try existing clearing, by default
        }
        setClearing(newClearing);
        
        if (newClearing != Clearing.NONE) { //per-profile clearing
            // The clearing account is filled only for clearing that is neither NONE nor IB. The
            // order is a's value when not taking profile clearing, else a non-empty profile value,
            // else the account-map entry; otherwise m_cra stays null.
            if (!newClearing.isIB()) {
                if (!takeprofileclearing) {
                    m_cra = a.getCra();
                } else if (StringUtils.isNotEmpty(p.getCra())) {
                    //profile trumps allocation
                    m_cra = this.profile.getCra();
                } else {
                    ClearingAccount2 ca = p.getAccountMap().lookup(getAcct(), p.getClearing(), null);
                    if (ca != null) {
                        m_cra = ca.getCra();
                    }
                }
            }
        }
        char posEff = (takeprofileclearing || flags == FLAG_INHERIT) ? p.getPosEff() : a.getPosEff();
        // Unless the profile state is '1', an opening effect with no usable intention is forced to
        // 'C'.
        if (p.getState() != '1' && posEff == 'O' && !clearing.hasUsableIntention()) {
            posEff = 'C';
        }
        updatePosEff(posEff);
        // setState overrides whatever refreshState chose, and it also resets m_posEff from the
        // state.
        if (m_posEff == 'O' && isWaiting(profile)) {
            setState((takeprofileclearing || flags == FLAG_INHERIT) ? p.getState() : a.getState());
        }
    }
    
    private Allocation() {
    }
    
    public Allocation(String acct, double amount) {
        this();
        m_acct = acct;
        m_amount = amount;
    }
    
    /**
     * Requires a non-null profile. True only with a usable intention, an account outside the
     * profile's pattern, and a waiting profile.
     */
    public boolean isEligible() {
        return
                getClearing().hasUsableIntention() &&
                !AcctUtils.matches(getAcct(), profile.getAcctPattern()) &&
                isWaiting(profile);
    }
    
    public boolean isFlagged() {
        return
                getClearing().hasUsableIntention() &&
                !AcctUtils.matches(getAcct(), profile.getAcctPattern()) &&
                isDone(profile);
    }
    
    /**
     * Built lazily and transient, so a deserialized allocation creates a fresh helper on first
     * use.
     */
    public ClearingContext getHelper() {
        if (helper == null) {
            helper = new ClearingHelperImpl(this);
        }
        return helper;
    }
    
    private static boolean isFlagSet(Profile p) {
        // Reduces to p.getState() != '1': state '1' gives 0 & 1 = 0, so false; any other state
        // gives 1, so true.
        return (( (p.getState() == '1') ? 0 : 1) & 1) != 0;
    }
    
    public static boolean isWaiting(Profile p) {
        return (p.isActive() && isFlagSet(p));
    }
    
    public static boolean isDone(Profile p) {
        return p.isDone();
    }
    
    /**
     * A null argument throws, because isPerAccount is called on it.
     */
    public void setClearing(Clearing clearing) {
        //can not allow per-account clearing
        this.clearing = clearing.isPerAccount() ? Clearing.NONE : clearing;
        m_clint = this.clearing.getIntention();
        m_crf = this.clearing.getFirm();
        // An "Away" firm is stored as empty; getClearing restores "Away" when the intention is
        // "Away" and the firm is empty.
        if ("Away".equals(m_crf)) {
            m_crf = "";
        }
        notifyTable();
    }
    
    private void notifyTable() {
        if (table == null) return;
        table.fireTableDataChanged();
    }
    
    public void updatePosEff(char poseff) {
        m_posEff = poseff;
        // isWaiting needs a non-null profile, so this throws on an allocation built without one.
        if (isWaiting(profile)) {
            refreshState();
        }
        notifyTable();
    }
    
    //called on posfx change
    public void refreshState() {
        // Only a state of '0' is assigned here. 'O' gives '5', anything else gives '2', and a
        // profile in state '1' forces '1'. A state set earlier is never recomputed.
        if (state == '0') {
            state = (m_posEff == 'O' ? 
                        '5' : 
                        '2');
            if (profile.getState() == '1') {
                state = '1';
            }
        }
    }
    
   
    public void setCra(String cra) {
        m_cra = cra;
        notifyTable();
    }
    
    public void setState(char state) {
        this.state = state;
        // State '2' maps back to 'C'; every other state, including '5' and '1', maps to 'O'.
        m_posEff = (this.state == '2' ? 'C' : 'O');
        notifyTable();
    }
    
    public Clearing getClearing() {
        if (clearing == null) {
            // An empty firm and intention give NONE; otherwise the clearing is built once and
            // cached in the transient field.
            if (StringUtils.isEmpty(m_crf) && StringUtils.isEmpty(m_clint)) {
                clearing = Clearing.NONE;
            } else {
                //an away intention without firm gets the away firm
                String f = ("Away".equals(m_clint) && StringUtils.isEmpty(m_crf)) ? "Away" : m_crf;
                String i = m_clint;
                clearing = Clearing.of( f, i );
            }
        }
        return clearing;
    }
    
    public String getAmountText() {
        return String.valueOf(m_amount);
    }
    
    public String getAmountInt() {
        // The cast truncates toward zero, so 2.9 gives "2" and -2.9 gives "-2".
        return new Integer((int) m_amount).toString();
    }
    
    public boolean hasPositiveAmount() {
        return (m_amount > 0 && StringUtils.isNotEmpty(m_acct ));
    }
        
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || o.getClass() != this.getClass()) return false;
        Allocation other = (Allocation)o;
        return StringUtils.areEqual(m_acct, other.m_acct) && (m_amount == other.m_amount);
    }
    
    public boolean runNextAction() {
        return runAction(nextAction);
    }
    
    public boolean runFirstAction() {
        return runAction(firstAction);
    }
    
    public boolean runPrevAction() {
        return runAction(prevAction);
    }
    
    /**
     * The action is prepared before it is queued, and the result is its wasPerformed value read
     * after execute returns.
     */
    private boolean runAction(RowAction a) {
        if (hasRows()) {
            a.prepare();
            table.getOwner().getActionQueue().execute(a); 
            return a.wasPerformed();
        } else {
            return false;
        }
    }
    
    private boolean hasRows() {
        if (table == null) return false;
        // A table with one row, or no table at all, counts as having no rows, so no action runs.
        if (table.getRowCount() == 1) { //no more rows
            return false;
        }
        return true;
    }

    static Profile getProfileOf(Allocation a) {
        return a.profile;
    }

    static String getSourceRefOf(Allocation a) {
        return a.sourceRef;
    }
    
    /**
     * Reads the raw field without the lazy rebuild in getClearing, so it can return null.
     */
    static Clearing getClearingOf(Allocation a) {
        return a.clearing;
    }
}
