package feature.configure.data_holders;

import java.util.Arrays;
import java.util.List;

import rallero.ESignalSecSettings;
import rallero.ESignalSettings;
import rallero.UnpaceFactors;

/**
 * The eSignal settings that take effect only after a restart, as they are at one moment: the
 * feed switch, the connection (user, password, host, extra commands) and the unpace factors.
 */
class ESignalRestartRequiredSettings implements Cloneable {
    private final boolean allowed;
    private final String username;
    private final String password;
    private final String host;
    private final String sigtext;
    private final List<Integer> factors;

    ESignalRestartRequiredSettings(ESignalSettings settings) {
        allowed = settings.isAllowed();
        username = settings.getUsername();
        password = settings.getPassword();
        host = settings.getHost();
        sigtext = settings.getSigtext();
        // One entry per security type, stock, option, future and index, in a fixed order for
        // equals.
        factors = Arrays.asList(factorsOf(settings.getStk()), factorsOf(settings.getOpt()), factorsOf(settings.getFut()),
                factorsOf(settings.getInd()));
    }

    /**
     * A missing security setting counts as 0, so two missing ones compare equal.
     */
    private static Integer factorsOf(ESignalSecSettings sec) {
        if (sec == null) {
            return 0;
        }
        UnpaceFactors primary = sec.getPrimary();
        UnpaceFactors secondary = sec.getSecondary();
        // Only hash codes of the unpace factors are kept, so equals compares these hashes, not the
        // factors.
        return primary.hashCode() * 31 + secondary.hashCode();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The fields are final and the factor list is never changed here, so a shallow copy shares
        // them.
        return super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ESignalRestartRequiredSettings)) {
            return false;
        }
        ESignalRestartRequiredSettings rhs = (ESignalRestartRequiredSettings) obj;
        return allowed == rhs.allowed && same(username, rhs.username) && same(password, rhs.password)
                && same(host, rhs.host) && same(sigtext, rhs.sigtext) && factors.equals(rhs.factors);
    }

    private static boolean same(String a, String b) {
        // Null-safe comparison: two nulls match, null and a string do not.
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal snapshots hash alike.
        return Arrays.asList(allowed, username, password, host, sigtext, factors).hashCode();
    }
}
