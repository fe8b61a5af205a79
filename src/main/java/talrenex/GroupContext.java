package talrenex;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;

import app.brabeto.Contract2;

import jalrotor.def.AccountSpec;

import jfa.groups.Group;
import jfa.profiles.AllocationProfile;
import jfa.profiles.ListOfAllocations;

import core.ShellContract;

import talrenex.calc.CalcResult;
import talrenex.calc.RemarkSet;

import obtator.jutils.Dumper;

/**
 * What the entries of an account group for one contract share: the contract and the group. As
 * the position of a group (a group reference, all accounts, a profile or an account group) it is
 * the sum of its members' positions, kept by a ContractGroup over the member accounts.
 */
class GroupContext implements Position2 {
    private final int conid;
    private final Contract2 contract;
    private final Group group;
    private final ShellContract shellContract;
    private final List names;
    private final boolean checkSelf;
    private final boolean chameleon;
    private ContractGroup members;

    GroupContext(int conid, Contract2 contract, Group group) {
        // With no group there are no members. checkSelf is on only when a group is given.
        this(conid, contract, group, null, group == null ? new ArrayList() : group.getAccountNames(), group != null, false);
    }

    /** The members of a group looked up as chameleon accounts. */
    GroupContext(int conid, ShellContract shellContract, GroupRef groupRef) {
        // A chameleon lookup has no Group object, so checkSelf stays off and chameleon is on.
        this(conid, lookup(conid), null, shellContract, groupRef.getAccountNames(), false, true);
    }

    /** All accounts, or the accounts of the group. */
    GroupContext(int conid, ShellContract shellContract, AccountSpec spec, boolean allAccounts, Group group) {
        // All accounts take every allocation account, ignoring the group. checkSelf is on only for
        // a real group, never for all accounts.
        this(conid, lookup(conid), group, shellContract,
                allAccounts ? getClient().getAllocationAccounts().getAccountNames() : group == null ? new ArrayList() : group.getAccountNames(),
                !allAccounts && group != null, false);
    }

    /** The accounts the named allocation profile allocates to. */
    GroupContext(int conid, ShellContract shellContract, AccountSpec spec, String profileName, boolean checkSelf, boolean chameleon) {
        this(conid, lookup(conid), null, shellContract, profileAccounts(profileName), checkSelf, chameleon);
    }

    private GroupContext(int conid, Contract2 contract, Group group, ShellContract shellContract, List names, boolean checkSelf,
            boolean chameleon) {
        this.conid = conid;
        this.contract = contract;
        this.group = group;
        this.shellContract = shellContract;
        // Copied so later changes to the caller's list don't alter the members. A null list
        // becomes an empty one.
        this.names = names == null ? new ArrayList() : new ArrayList(names);
        this.checkSelf = checkSelf;
        this.chameleon = chameleon;
    }

    private static Contract2 lookup(int conid) {
        AppContext ctx = getClient();
        // Null when there is no context, no cache, or the cached contract is not an
        // app.brabeto.Contract2.
        jclient.Contract2 c = ctx == null || ctx.getContractCache() == null ? null : ctx.getContractCache().getContract(conid);
        return c instanceof Contract2 ? (Contract2) c : null;
    }

    private static List profileAccounts(String profileName) {
        List names = new ArrayList();
        // An unknown profile name gives an empty member list rather than failing. The loop
        // condition covers a profile without allocations.
        AllocationProfile profile = (AllocationProfile) getClient().getAllocationManager().getProfiles().find(profileName);
        ListOfAllocations allocations = profile == null ? null : profile.getAllocations();
        for (int i = 0; allocations != null && i < allocations.size(); i++) {
            names.add(((jfa.profiles.Allocation) allocations.get(i)).getAcct());
        }
        return names;
    }

    static int getConid(GroupContext ctx) {
        return ctx.conid;
    }

    static Contract2 getContract(GroupContext ctx) {
        return ctx.contract;
    }

    static Group getGroup(GroupContext ctx) {
        return ctx.group;
    }

    static AppContext getClient() {
        return AppContext.getInstance();
    }

    // ------------------------------------------------------------------ as the group's position

    /** The members' positions, resolved on first use. */
    private synchronized ContractGroup members() {
        // Built on first use, not in the constructor, so member positions are only resolved once a
        // value is asked for. The method is synchronized so two threads can't build two instances.
        if (members == null) {
            members = new ContractGroup(this, names, checkSelf, chameleon);
        }
        return members;
    }

    public ShellContract getShellContract() {
        return shellContract;
    }

    public int getConid() {
        return conid;
    }

    public jclient.Contract2 getContract() {
        return contract;
    }

    public double getPosition() {
        // This and every position value below come from the same members instance.
        return members().getPosition();
    }

    public double getCostBasis() {
        return members().getCostBasis();
    }

    @Override
    public double getQuantity() {
        return members().getQuantity();
    }

    @Override
    public double getAmount(char tag) {
        return members().getAmount(tag);
    }

    @Override
    public double getQuantity(char tag) {
        return members().getQuantity(tag);
    }

    @Override
    public double getTotal() {
        return members().getTotal();
    }

    @Override
    public double getResult(double marketPrice, boolean withRealized, RemarkSet remarks) {
        return members().getResult(marketPrice, withRealized, remarks);
    }

    @Override
    public double getAdjustedAmount(double amount) {
        return members().getAdjustedAmount(amount);
    }

    @Override
    public double getAdjustedQuantity(double price) {
        return members().getAdjustedQuantity(price);
    }

    @Override
    public boolean acceptsZero() {
        return members().acceptsZero();
    }

    @Override
    public CalcResult getCalcResult() {
        return members().getCalcResult();
    }

    @Override
    public void dump(Dumper dst) {
        members().dump(dst);
    }

    @Override
    public String toString() {
        // Lists the member names only, so printing doesn't force the members to be built.
        return "group conid=" + conid + " members=" + names;
    }
}
