package jclient;

/**
 * The client control of the session, once it is created; it holds the ROE accounts.
 */
public class ClientControl {
    /**
     * Static and null until setGet is called. get returns null before then, so check isCreated
     * first.
     */
    private static jclient.ClientControl get;

    /** True once the session's client control is set. */
    public static boolean isCreated() {
        return get != null;
    }

    public static jclient.ClientControl get() {
        return get;
    }

    public static void setGet(jclient.ClientControl get) {
        ClientControl.get = get;
    }

    /**
     * Replaceable through setAccounts, unlike settings, secDefs and contractDetails, which are
     * final.
     */
    private jclient.ClientControlAccounts accounts = new jclient.ClientControlAccounts();

    public jclient.ClientControlAccounts accounts() {
        return accounts;
    }

    public void setAccounts(jclient.ClientControlAccounts accounts) {
        this.accounts = accounts;
    }

    private final jclient.ClientControlSettings settings = new jclient.ClientControlSettings();
    /**
     * Passes this control, so the security definitions are answered with this control as their
     * client.
     */
    private final jclient.ClientControlSecDefs secDefs = new jclient.ClientControlSecDefs(this);
    private final jclient.ClientControlContractDetails contractDetails = new jclient.ClientControlContractDetails();

    public jclient.ClientControlSettings settings() {
        return settings;
    }

    public jclient.ClientControlSecDefs secDefs() {
        return secDefs;
    }

    public jclient.ClientControlContractDetails contractDetails() {
        return contractDetails;
    }

    private final scanner.ScanSettings scannerSettings = new scanner.ScanSettings(null);

    /** The settings of the session's scanners. */
    public scanner.ScanSettings scannerSettings() {
        return scannerSettings;
    }
}
