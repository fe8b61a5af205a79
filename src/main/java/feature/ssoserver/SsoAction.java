package feature.ssoserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import jclient.AppContext;
import jfix.TradingService;

import obtator.jclient.login.LoginSession;
import obtator.jutils.BrowserLauncher;

/**
 * Opens the account web pages in the browser, signed in with the session's single sign-on token.
 * The portal address comes from the "sso.url" system property (this machine by default).
 */
public final class SsoAction {

    /** Portal pages for a trading session. */
    public static final SsoAction TRADING = new SsoAction("trading");
    /** Portal pages for a session without trading. */
    public static final SsoAction NON_TRADING = new SsoAction("info");
    /** The sign-in page, for a session that has neither a token nor a session yet. */
    public static final SsoAction LOGIN = new SsoAction("login");
    /** The market-data subscription management pages. */
    public static final SsoAction SUBSCRIPTION_MANAGEMENT = new SsoAction("subscriptions");
    /** Where the user is sent to activate subscriptions, such as inactive news sources. */
    public static final SsoAction SSO_ACTION = SUBSCRIPTION_MANAGEMENT;
    /** The token for the feature usage statistics service. */
    public static final SsoAction FEATURE_STATS = new SsoAction("featurestats");
    /**
     * Both names refer to the trading action; proceed goes through INSTANCE.
     */
    public static final SsoAction instance = TRADING;
    public static final SsoAction INSTANCE = TRADING;

    private final String page;

    private SsoAction(String page) {
        this.page = page;
    }

    /** The portal page of the action, as subscription texts name it; null for none. */
    public static String describe(SsoAction action) {
        return action == null ? null : action.page;
    }

    /** The portal address for the session's user and token. */
    public static String buildUrl(LoginSession session) {
        // Read on every call, so a changed property counts from the next address built.
        final String base = System.getProperty("sso.url", "https://localhost/sso");
        // Without a session the bare portal address is returned, with no user or token.
        if (session == null) {
            return base;
        }
        // Parameters follow '?' or, when the base already has a query, '&'; user "a b" on
        // ".../sso" gives ".../sso?user=a+b&token=...".
        return base + (base.indexOf('?') < 0 ? "?" : "&")
                + "user=" + encode(session.getUserName()) + "&token=" + encode(session.getToken());
    }

    private static String encode(String s) {
        // A null part goes out as an empty value rather than "null".
        return s == null ? "" : URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** Opens the given portal address on this action's page. */
    public void open(String url) {
        // page is added after any parameters already in the url, e.g.
        // "...?user=u&token=t&page=trading".
        BrowserLauncher.openUrl(url + (url.indexOf('?') < 0 ? "?" : "&") + "page=" + page);
    }

    /** The portal address of the current session, narrowed to the given contract ids. */
    public static String buildUrl(java.util.Set conids) {
        // When there is no trading service, the address carries no user or token.
        final TradingService service = AppContext.getInstance().getTradingService();
        final String url = buildUrl(service == null ? null : service.getSession());
        if (conids == null || conids.isEmpty()) {
            return url;
        }
        final StringBuilder ids = new StringBuilder();
        for (Object conid : conids) {
            // Ids are joined in the set's iteration order; 1 and 2 give "1,2", sent encoded as
            // "1%2C2".
            ids.append(ids.length() == 0 ? "" : ",").append(conid);
        }
        return url + (url.indexOf('?') < 0 ? "?" : "&") + "conids=" + encode(ids.toString());
    }

    /** The portal address of the current session for the given contract ids; the same as buildUrl. */
    public static String formatConids(java.util.Set conids) {
        return buildUrl(conids);
    }

    /** The portal address of the current session, on the subscription page of the given type. */
    public static String linkFor(String subscriptionType) {
        // The cast picks the Set overload; a bare null would match both buildUrl methods and not
        // compile.
        final String url = buildUrl((java.util.Set) null);
        if (subscriptionType == null) {
            return url;
        }
        return url + (url.indexOf('?') < 0 ? "?" : "&") + "subscription=" + encode(subscriptionType);
    }

    /** Opens the given portal address, or this action's page for the session when it is null. */
    public void launch(String url) {
        // A null url falls back to this action's page for the current session.
        if (url == null) {
            execute();
        } else {
            open(url);
        }
    }

    /** Sign-in stand-in: launching a sign-on target from a link opens nothing. */
    public static void launch(SsoAction target) {
    }

    /** Goes on with a sign-on step the user confirmed: opens the portal page of the session. */
    public static void proceed(jfix.SsoRequest request) {
        // The request is not read; the trading page opens for the current session.
        INSTANCE.execute();
    }

    /** Opens this action's page for the current session. */
    public void execute() {
        final TradingService service = AppContext.getInstance().getTradingService();
        open(buildUrl(service == null ? null : service.getSession()));
    }

    /** Opens this action's page for the current session; the same as execute. */
    public void perform() {
        execute();
    }

    /** The portal address of the current session that asks for the given subscriptions (sids). */
    public static String createRequest(java.util.Set sids) {
        // The cast picks the Set overload; a bare null would match both buildUrl methods and not
        // compile.
        final String url = buildUrl((java.util.Set) null);
        if (sids == null || sids.isEmpty()) {
            return url;
        }
        final StringBuilder ids = new StringBuilder();
        for (Object sid : sids) {
            ids.append(ids.length() == 0 ? "" : ",").append(sid);
        }
        return url + (url.indexOf('?') < 0 ? "?" : "&") + "sids=" + encode(ids.toString());
    }

    /** Opens the given portal address on this action's page. */
    public void execute(String url) {
        open(url);
    }

    /** The portal address that asks for the given features; the same as createRequest. */
    public static String forFeatures(java.util.Set features) {
        return createRequest(features);
    }

    /** Opens the given portal address on this action's page; the same as execute. */
    public void run(String url) {
        execute(url);
    }

    /** The ids as one comma-separated list, in the form submit takes. */
    public static String encodeIds(java.util.Set<String> ids) {
        final StringBuilder list = new StringBuilder();
        // A null set throws when iterated, unlike the methods that take a Set and check for null.
        for (String id : ids) {
            list.append(list.length() == 0 ? "" : ",").append(id);
        }
        return list.toString();
    }

    /** Opens this action's page for the current session, asking for the given comma-separated ids. */
    public void submit(String ids) {
        final TradingService service = AppContext.getInstance().getTradingService();
        final String url = buildUrl(service == null ? null : service.getSession());
        // The ids go out as one encoded value, so commas become %2C; null or empty ids open the
        // plain address.
        open(ids == null || ids.isEmpty() ? url : url + (url.indexOf('?') < 0 ? "?" : "&") + "sids=" + encode(ids));
    }
}
