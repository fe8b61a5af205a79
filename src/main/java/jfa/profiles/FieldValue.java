package jfa.profiles;

import feature.clearing.ClearingContext2;

/**
 * What a clearing report of an allocation profile is made from: the profile, the order's
 * clearing context and an optional heading.
 */
public class FieldValue {
    private final AllocationProfile profile;
    private final ClearingContext2 context;
    private final String heading;

    /**
     * The context and heading may be null. The report then leaves out the heading line and has no
     * order clearing to fall back on.
     */
    public FieldValue(AllocationProfile profile, ClearingContext2 context, String heading) {
        this.profile = profile;
        this.context = context;
        this.heading = heading;
    }

    public AllocationProfile getProfile() {
        return profile;
    }

    public ClearingContext2 getContext() {
        return context;
    }

    public String getHeading() {
        return heading;
    }
}
