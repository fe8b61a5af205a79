package feature.clearing;

import jutils.StringUtils;

/**
 * How a rule clears: its account and type, the group(s) it comes from, and whether the trade is
 * split or held.
 */
class RuleOptions {
    private final String account;
    private final String type;
    private final String owner;
    private final boolean split;
    private final boolean hold;

    RuleOptions(String account, String type, String owner, boolean split, boolean hold) {
        this.account = account;
        this.type = type;
        this.owner = owner;
        this.split = split;
        this.hold = hold;
    }

    String getAccount() {
        return account;
    }

    String getType() {
        return type;
    }

    /** The trade is passed on to another broker: an Away clearing. */
    boolean isPassed() {
        // The literal is compared to type, so a null type is simply not passed.
        return "Away".equals(type);
    }

    boolean isSplit() {
        return split;
    }

    boolean isHold() {
        return hold;
    }

    /** The rule joins the rules of several groups. */
    boolean isAggregated() {
        // A '/' in the owner marks several groups. Example: "G1/G2" is aggregated, "G1" is not.
        return owner != null && owner.indexOf('/') >= 0;
    }

    /** The rule clears every account. */
    boolean isAll() {
        // Only the literal account "All" qualifies; a null account gives false.
        return "All".equals(account);
    }

    /** The rule comes from a group of its own, not from an away clearing. */
    boolean isOwnGroup() {
        // An owner of "Away" is not a group of its own, and neither is a null or empty owner.
        return StringUtils.isNotEmpty(owner) && !"Away".equals(owner);
    }
}
