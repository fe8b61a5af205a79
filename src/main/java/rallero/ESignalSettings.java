/*
 * Holds one user's connection and data-subscription settings for the feed: whether it is allowed,
 * credentials, host, signature text, throttling pace and an unpaced-updates flag. It also keeps
 * one ESignalSecSettings per security type: options, stocks, futures and indices. validate checks
 * raw input before it is stored, and prepare fills in any missing groups and records whether the
 * settings are in force. isEnabled combines the fixed rules of isAllowedFor with the per-type,
 * per-group flags to decide whether a data type may be requested. copy yields a copy whose group
 * objects are fresh.
 */
package rallero;

import jfix.SecurityType;

import rallero.EsignalUtilities.DataType;
import rallero.EsignalUtilities.ExchangeGroup;

import jutils.StringUtils;

import mivalia.DontObfuscate;

import trader.common.TraderException;
import trader.common.tag.ActionTags;

public class ESignalSettings implements DontObfuscate, Cloneable {

    /**
     * A valid throttling pace runs from PACE_NONE to PACE_MAX inclusive, and validate rejects
     * anything outside that range.
     */
    public static final int PACE_NONE = 0;
    public static final int PACE_MAX = 1000;
    public static final int PACE_DEFAULT = 1;
    public static final int PACE_TEN = 10;
    public static final String DEFAULT_HOST = "CM*.esignal.com";

    private boolean m_allowed;
    private String m_username;
    private String m_password;
    private String m_host;
    private String m_sigtext;
    
    /**
     * volatile, so a change is seen by other threads that read without a lock.
     */
    private volatile int m_throttlingPace;
    private volatile boolean m_apiUnpacedUpdates;
    /**
     * Set by prepare to match the allowed flag. transient keeps it out of standard Java
     * serialization.
     */
    private transient boolean applied; 

    private ESignalSecSettings m_opt;
    private ESignalSecSettings m_stk;
    private ESignalSecSettings m_fut;
    private ESignalSecSettings m_ind;
    
    public ESignalSettings() {
        m_allowed = false;
        m_username = "";
        m_password = "";
        m_host = DEFAULT_HOST;
        m_sigtext = "";
        m_throttlingPace = PACE_DEFAULT;
        m_apiUnpacedUpdates = true;
        // Starts true. prepare later replaces it with the value of m_allowed.
        applied = true;
        m_opt = new ESignalSecSettings();
        m_stk = new ESignalSecSettings();
        m_fut = new ESignalSecSettings();
        m_ind = new ESignalSecSettings();
    }
    
    public boolean isAllowed() {
        return m_allowed;
    }
    
    /**
     * Getters trim surrounding whitespace but setters store the raw string, so a stored value and
     * the value read back may differ.
     */
    public String getHost() {
        return m_host.trim();
    }
    
    public String getSigtext() {
        // make sure signature text gets trimmed when retrieved
        return m_sigtext.trim();
    }
    
    public String getUsername() {
        return m_username.trim();
    }
    
    public String getPassword() {
        return m_password.trim();
    }
    
    public int getThrottlingPace() {
        return m_throttlingPace;
    }
    
    public boolean isApiUnpacedUpdates() {
        return m_apiUnpacedUpdates;
    }
    
    public boolean isApplied() {
        return applied;
    }

    public ESignalSecSettings getOpt() {
        return m_opt;
    }
    
    public ESignalSecSettings getStk() {
        return m_stk;
    }
    
    public ESignalSecSettings getFut() {
        return m_fut;
    }
    
    public ESignalSecSettings getInd() {
        return m_ind;
    }
    
    public void setAllowed(boolean flag) {
        m_allowed = flag;
    }
    
    public void setUsername(String username) {
        m_username = username;
    }
    
    public void setPassword(String password) {
        m_password = password;
    }
    
    public void setHost(String host) {
        m_host = host;
    }
    
    public void setSigtext(String sigtext) {
        m_sigtext = sigtext;
    }
    
    public void setThrottlingPace(int pace) {
        m_throttlingPace = pace;
    }
    
    public void setApiUnpacedUpdates(boolean flag) {
        m_apiUnpacedUpdates = flag;
    }

    /**
     * Ensures all four groups and their usa and intl parts are non-null, so isEnabled and copy can
     * dereference them.
     */
    public void prepare() {
        if (m_opt == null) m_opt = new ESignalSecSettings();
        m_opt.ensureNonNull();
        
        if (m_stk == null) m_stk = new ESignalSecSettings();
        m_stk.ensureNonNull();

        if (m_fut == null) m_fut = new ESignalSecSettings();
        m_fut.ensureNonNull();

        if (m_ind == null) m_ind = new ESignalSecSettings();
        m_ind.ensureNonNull();

        applied = m_allowed;
    }
    
    /**
     * Credentials and host are required only when allowed is true, but the pace is always checked.
     * The first failed check throws. Example: a pace of 0 or 1000 passes, while -1 or 1001 throws
     * with the ESIGNAL_PACE_INVALID text.
     */
    public static void validate(
            boolean allowed, String username, String password, 
            String host, int throttlingPace) throws TraderException {
        if (allowed) {
            if (StringUtils.isEmpty(username))
                throw new TraderException(ActionTags.ESIGNAL_USERNAME_MISSING.getText());
            if (StringUtils.isEmpty(password))
                throw new TraderException(ActionTags.ESIGNAL_PASSWORD_MISSING.getText());
            if (StringUtils.isEmpty(host))
                throw new TraderException(ActionTags.ESIGNAL_HOST_MISSING.getText());
        }
        if (throttlingPace < PACE_NONE)
            throw new TraderException(ActionTags.ESIGNAL_PACE_INVALID.getText());
        if (throttlingPace > PACE_MAX) {
            throw new TraderException(ActionTags.ESIGNAL_PACE_INVALID.getText());
        }
    }
    
    /**
     * Works in two stages. isAllowedFor first rejects combinations barred for the security type,
     * then the flags of that type's group decide. Any exchange group other than USA counts as
     * intl.
     */
    public boolean isEnabled(SecurityType security, ExchangeGroup exg, DataType type) {
        boolean allowed;
        boolean isIntl = exg != ExchangeGroup.USA;
        // With no known exchange group, the rule check passes if either group passes. Because
        // isAllowedFor ignores isIntl, both calls give the same answer.
        if (exg == ExchangeGroup.UNDEFINED) {
            boolean testIntl = isAllowedFor(security, true, type);
            if (!testIntl) {
                boolean testUsa = isAllowedFor(security, false, type);
                if (!testUsa) {
                    return false;
                }
            }
        }
        else if (!isAllowedFor(security, isIntl, type))
            return false;
        
        // Security types other than the four handled here get no settings and so are never
        // enabled.
        ESignalSecSettings set;
        if (security == SecurityType.STK)
            set = m_stk;
        else if (security == SecurityType.OPT)
            set = m_opt;
        else if (security == SecurityType.FUT)
            set = m_fut;
        else if (security == SecurityType.IND)
            set = m_ind;
        else {
            set = null;
        }

        // An index with an unknown group is enabled if either its intl or its usa flag is on.
        // Other types with an unknown group fall through with isIntl true and consult only the
        // intl flags.
        if (exg == ExchangeGroup.UNDEFINED && security == SecurityType.IND) {
            // test both intl and usa for indices
            if (set == null)
                return false;
            boolean allowedIntl = set.isEnabled(true, type);
            if (allowedIntl)
                return true;
            // else look in the other
            boolean allowedUsa = set.isEnabled(false, type);
            if (allowedUsa) {
                return true;
            }
            return false;
        }
        
        if (set == null)
            return false;
        // Example: STK on USA for DEPTH passes isAllowedFor, then returns the depth flag of the
        // stock usa group, which is true for new settings.
        allowed = set.isEnabled(isIntl, type);
        if (allowed)
            return true;
        return false;
    }
    
    /**
     * Fixed rules that ignore the user's flags and isIntl: options never get history, and only
     * stocks get depth. Every other combination is allowed.
     */
    public static boolean isAllowedFor(
            SecurityType security, boolean isIntl, DataType type) {
        // no history for options, depth only for stocks
        if (security == SecurityType.OPT && type == DataType.HISTORY)
            return false;
        if (security != SecurityType.STK && type == DataType.DEPTH)
            return false;
        return true;
    }
    
    @Override
    public String toString() {
        // The password is masked, so this text never contains it.
        return "{ESignalSettings"
            + ": allowed=" +m_allowed
            + " username=" +m_username
            + " password=***"
            + " host=" +m_host
            + " sigtext=" +m_sigtext
            + " throttlingPace=" +m_throttlingPace
            + " apiUnpacedUpdates=" +m_apiUnpacedUpdates
            + " STK=" +m_stk
            + " OPT=" +m_opt
            + " FUT=" +m_fut
            + " IND=" +m_ind
            + "}";
    }
    
    /**
     * clone copies fields shallowly, so the copy shares this object's string values. The four
     * groups are then replaced with copies, so edits to the copy's groups do not reach this
     * object. The new groups start with fresh unpace factors, because the group copy constructor
     * does not carry them over.
     */
    public ESignalSettings copy() {
        try {
            ESignalSettings cp = (ESignalSettings)clone();
            cp.m_opt = new ESignalSecSettings(m_opt);
            cp.m_stk = new ESignalSecSettings(m_stk);
            cp.m_fut = new ESignalSecSettings(m_fut);
            cp.m_ind = new ESignalSecSettings(m_ind);
            return cp;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Public override of Object.clone that exposes the shallow field copy copy builds on.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    
}
