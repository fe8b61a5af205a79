package talrenex;

import java.util.Set;

import jclient.Contract2;
import jclient.ContractSpec;

/**
 * What a run of hedge writers accepts: the contracts permitted (by contract id; null permits every
 * contract), the scope the writers must have (null for any), and, for the role it runs in, which
 * sizes and Level II levels are written.
 */
class HedgeOwner {
    /**
     * role is only returned and printed; none of the checks here read it.
     */
    final char role;
    final Set permit;
    final String scope;

    HedgeOwner(char role, Set permit, String scope) {
        this.role = role;
        this.permit = permit;
        this.scope = scope;
    }

    char getRole() {
        return role;
    }

    private boolean permits(int conid) {
        // The id is boxed to Integer, so the set must hold Integer ids for a match.
        return permit == null || permit.contains(Integer.valueOf(conid));
    }

    /** The contract is permitted, and the writer's scope is the one asked for. */
    static boolean accepts(HedgeOwner o, Contract2 contract, String scope) {
        // A null writer scope passes only when this owner's scope is null as well.
        return contract != null && o.permits(contract.getConid()) && (o.scope == null || o.scope.equals(scope));
    }

    /** The contract is permitted and is the one the sheet is written for (any, when it has none). */
    static boolean isWritable(HedgeOwner o, ContractSpec contract, ContractSpec sheetSpec) {
        return contract != null && o.permits(contract.getConId())
                && (sheetSpec == null || sheetSpec.getConId() == contract.getConId());
    }

    /** Same check as isWritable: orders are routed for what may be written. */
    static boolean isRoutable(HedgeOwner o, ContractSpec contract, ContractSpec sheetSpec) {
        return isWritable(o, contract, sheetSpec);
    }

    /** A flat position is not written. */
    static boolean acceptsPositionSize(HedgeOwner o, int size) {
        // Neither the owner nor its role is consulted; only the size decides, and it may be
        // negative.
        return size != 0;
    }

    /** An order of no size is not written. */
    static boolean acceptsOrderSize(HedgeOwner o, int size) {
        return size != 0;
    }

    /** Only real book levels (from 0 up) are written. */
    static boolean acceptsLevel(HedgeOwner o, int level) {
        // Negative levels such as -1 are rejected; the owner is not consulted.
        return level >= 0;
    }

    @Override
    public String toString() {
        return "role=" + role + " permit=" + permit + " scope=" + scope;
    }
}
