package jfa;

import jfa.groups.ListOfAccts;

import jfix.AccountCodes;

public class FAController {

    /** Whether the name is an account code rather than the name of a group of accounts. */
    public boolean isAccount(String name) {
        return name != null && name.length() > 0 && !AccountCodes.isGroupCode(name);
    }

    /** The accounts the name stands for: the account itself, or none for a group it does not know. */
    public ListOfAccts getAccounts(String name) {
        ListOfAccts accounts = new ListOfAccts();
        if (isAccount(name)) {
            accounts.add(name);
        }
        return accounts;
    }

    /**
     * The size that is the percentage of the reference (a number, or its text), plus the base,
     * rounded down to the contract's size increment; 0 when the reference is no number.
     */
    public static double calculateQuantity(jclient.Contract2 contract, String allocation, Object reference,
            double percent, int base, Object unused1, Object unused2) {
        double referenceValue;
        if (reference instanceof Number) {
            referenceValue = ((Number) reference).doubleValue();
        } else {
            try {
                referenceValue = reference == null ? Double.NaN : Double.parseDouble(reference.toString().trim());
            } catch (NumberFormatException e) {
                referenceValue = Double.NaN;
            }
        }
        if (Double.isNaN(referenceValue) || percent == Double.MAX_VALUE) {
            return 0;
        }
        double quantity = Math.abs(referenceValue) * percent / 100.0 + base;
        double increment = contract == null || contract.getSizeIncrement() <= 0 ? 1 : contract.getSizeIncrement();
        return Math.floor(quantity / increment + 1e-9) * increment;
    }
}
