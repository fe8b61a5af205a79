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
        return permission.needsSubscription() && subscribed;
    }

    /** Fundamentals are given for stocks only. */
    public boolean isSupported(jclient.Contract2 contract) {
        return !jclient.Contract2.isNull(contract) && contract.getSecType() != null && contract.getSecType().isStock();
    }
}
