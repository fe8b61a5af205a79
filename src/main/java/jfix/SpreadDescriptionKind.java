package jfix;

/**
 * A kind of contract a company search can be filtered by: a security type, and for a special
 * type the qualifier that narrows it.
 */
public class SpreadDescriptionKind {
    private final SecurityType type;
    private final String qualifier;

    public SpreadDescriptionKind(SecurityType type, String qualifier) {
        this.type = type;
        this.qualifier = qualifier;
    }

    public SecurityType getType() {
        return type;
    }

    public String getQualifier() {
        return qualifier;
    }

    /** The name of the type; a special type adds the contract's qualifier. */
    public static String describe(SecurityType type, ContractDescription contract) {
        String name = type.getDisplayName();
        String qualifier = contract.getQualifier();
        // A qualifier is added only for special types; for an instrument type it is ignored even
        // when set.
        if (type.isSpecial() && qualifier != null && qualifier.length() > 0) {
            return name + " " + qualifier;
        }
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SpreadDescriptionKind)) {
            return false;
        }
        SpreadDescriptionKind other = (SpreadDescriptionKind) o;
        // Comparing with == works because each code has one instance and aliases are the same
        // object, so STK and STOCK are equal here.
        return type == other.type && (qualifier == null ? other.qualifier == null : qualifier.equals(other.qualifier));
    }

    @Override
    public int hashCode() {
        // type must not be null, or hashing throws.
        return type.hashCode() * 31 + (qualifier == null ? 0 : qualifier.hashCode());
    }

    @Override
    public String toString() {
        // Unlike describe, this adds the qualifier whatever the type, and a null or empty
        // qualifier counts as none.
        return qualifier == null || qualifier.length() == 0 ? type.getDisplayName() : type.getDisplayName() + " " + qualifier;
    }
}
