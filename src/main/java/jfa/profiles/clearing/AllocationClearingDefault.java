package jfa.profiles.clearing;

import feature.clearing.ClearingRuleSet;

import jfa.profiles.Allocation;
import jfa.profiles.AllocationProfile;

import jfix.SecurityType;

import norrivio.attribs.Clearing;

/**
 * The clearing that the allocations of a profile (or an account) get by default for orders of one
 * security type and symbol.
 */
public class AllocationClearingDefault implements Cloneable {
    /** Guard flag read by the clearing defaults classes; false by default. */
    public static boolean FLIP;

    private final String account;
    /**
     * A new default applies to stocks of any symbol, with Clearing.NONE.
     */
    private SecurityType securityType = SecurityType.STOCK;
    private String symbol = "";
    private Clearing clearing = Clearing.NONE;

    public AllocationClearingDefault(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public SecurityType getSecurityType() {
        return securityType;
    }

    public String getSymbol() {
        return symbol;
    }

    public Clearing getClearing() {
        return clearing;
    }

    public void setSecurityType(SecurityType securityType) {
        this.securityType = securityType;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setClearing(Clearing clearing) {
        this.clearing = clearing;
    }

    /** The name column: the security type and the symbol it applies to. */
    public String getName() {
        // A null or empty symbol shows the type alone; otherwise the type, a space and the symbol.
        return symbol == null || symbol.length() == 0 ? String.valueOf(securityType) : securityType + " " + symbol;
    }

    /** The value column: the clearing. */
    public String getValue() {
        return String.valueOf(clearing);
    }

    public String getTooltip() {
        return account + ": " + getName() + " = " + getValue();
    }

    /** Whether this default applies to orders of the type and symbol. */
    public boolean appliesTo(SecurityType type, String orderSymbol) {
        // The type is compared with ==. A null or empty symbol matches every order symbol of that
        // type.
        return securityType == type && (symbol == null || symbol.length() == 0 || symbol.equals(orderSymbol));
    }

    /** Gives every allocation of the profile this clearing. */
    public void apply(AllocationProfile profile, ClearingRuleSet rules) {
        // Overwrites the clearing of every allocation, including clearings that were set
        // individually.
        for (Object allocation : profile.getAllocations()) {
            ((Allocation) allocation).setClearing(clearing);
        }
    }

    /** Whether every allocation of the profile already has this clearing. */
    public boolean matches(AllocationProfile profile, ClearingRuleSet rules) {
        // A profile with no allocations always matches.
        for (Object allocation : profile.getAllocations()) {
            if (!clearing.equals(((Allocation) allocation).getClearing())) {
                return false;
            }
        }
        return true;
    }

    public AllocationClearingDefault copy() {
        try {
            // Object.clone copies the fields as they are, so the copy shares the clearing and type
            // objects. Setters on the copy don't change the original.
            return (AllocationClearingDefault) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
