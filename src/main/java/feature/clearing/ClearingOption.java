/*
 * Immutable value for one clearing choice: code, short label, name, description, and primary and
 * active flags. toString shows the short label when present and the name otherwise. Equality and
 * hashing use only primary, name and code, so options that differ only in label, description or
 * active state are equal.
 */
package feature.clearing;

import jutils.StringUtils;

public class ClearingOption {
    /** Guard flag; stays at its default unless set. */
    public static boolean strict;

    private static final int HASH_PRIME = 31;
    private final String shortLabel;
    private final String name;
    private final boolean primary;
    private final boolean active;
    private final String code;
    private final String description;
    public static boolean strictMode = false;

    public final boolean isActive() {
        return active;
    }

    public final String getName() {
        return name;
    }

    public final String getCode() {
        return code;
    }

    public final boolean isPrimary() {
        return primary;
    }

    public final String getShortLabel() {
        return shortLabel;
    }

    public final String getDescription() {
        return description;
    }

    public ClearingOption(String cde, String label, String n, boolean main,
            boolean selected, String desc) {
        code = cde;
        shortLabel = label;
        name = n;
        primary = main;
        active = selected;
        description = desc;
    }

    @Override
    public final String toString() {
        // Example: short label "X" with name "Long" prints "X", while an empty short label prints
        // "Long".
        return StringUtils.isNotEmpty(shortLabel)
                ? shortLabel
                : name;
    }

    @Override
    public int hashCode() {
        // The primary flag contributes 1231 for true and 1237 for false, as in Boolean.hashCode.
        // The name and code hashes are then folded in with the prime 31, and a null field counts
        // as 0. This agrees with equals, which compares the same three fields.
        return HASH_PRIME * (HASH_PRIME * (HASH_PRIME * 1
                + (primary ? 1231 : 1237)) + (name == null ? 0
                        : name.hashCode())) + (code == null ? 0
                                : code.hashCode());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Because of the getClass check, a subclass instance never equals a ClearingOption, even
        // with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ClearingOption other = (ClearingOption) o;

        return primary == other.primary
                && StringUtils.areEqual(name, other.name)
                && StringUtils.areEqual(code, other.code);
    }
}
