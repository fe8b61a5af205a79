package talrenex;

import jclient.AppContext;

import app.brabeto.Contract2;

import jfa.groups.Group;

/**
 * What the entries of an account group for one contract share: the contract and the group.
 */
class GroupContext {
    private final int conid;
    private final Contract2 contract;
    private final Group group;

    GroupContext(int conid, Contract2 contract, Group group) {
        this.conid = conid;
        this.contract = contract;
        this.group = group;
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
}
