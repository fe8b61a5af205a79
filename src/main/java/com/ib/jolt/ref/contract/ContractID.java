package com.ib.jolt.ref.contract;

/**
 * The id of a contract; two ids with the same number are equal.
 */
public class ContractID {
    /** The id of no valid contract. */
    public static final ContractID INVALID_CONID = new ContractID(0);

    private final int conid;

    public ContractID(int conid) {
        this.conid = conid;
    }

    /** The id written by toString. */
    public static ContractID valueOf(String s) {
        // Surrounding whitespace is dropped, so " 12" gives id 12. Text that is not an int throws
        // NumberFormatException.
        return new ContractID(Integer.parseInt(s.trim()));
    }

    public int getConid() {
        return conid;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ContractID && ((ContractID) other).conid == conid;
    }

    @Override
    public int hashCode() {
        // The number itself is the hash, which agrees with equals comparing only the number.
        return conid;
    }

    @Override
    public String toString() {
        return String.valueOf(conid);
    }
}
