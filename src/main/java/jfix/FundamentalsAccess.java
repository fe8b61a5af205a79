package jfix;

/**
 * The user's access to fundamentals: granted outright, or held through a subscription.
 */
public class FundamentalsAccess {
    private final FeatureStatus permission;
    private final boolean subscribed;

    public FundamentalsAccess(FeatureStatus permission, boolean subscribed) {
        this.permission = permission;
        this.subscribed = subscribed;
    }

    public boolean isAllowed() {
        return permission.isGranted();
    }

    /** The feature needs a subscription, and the user has one. */
    public boolean isSubscribed() {
        // The subscribed flag counts only where the permission needs a subscription; on any other
        // permission it is ignored.
        return permission.needsSubscription() && subscribed;
    }

    /** Fundamentals may be shown for the instrument when they are granted or subscribed. */
    public boolean isAllowed(jclient.Instrument2 instrument) {
        // The result depends only on this access, so every instrument gets the same answer.
        return isAllowed() || isSubscribed();
    }

    /** The subscriptions an upgrade asks for: the fundamentals subscription while the user has none. */
    public java.util.Set<String> getFeatures() {
        // Both sets are immutable, so callers must copy them before adding; subscribed alone
        // decides, whatever the permission.
        return subscribed ? java.util.Collections.<String>emptySet()
                : java.util.Collections.singleton(AccessRights.FUNDAMENTALS_SUBSCRIPTION);
    }

    /** Whether fundamentals are given for the contract, as the fundamentals requests judge it. */
    public boolean isSupported(jclient.Contract2 contract) {
        // This asks the application-wide service on every call; nothing is cached here.
        return jclient.AppContext.getInstance().dataServices().fundamentals().isSupported(contract);
    }
}
