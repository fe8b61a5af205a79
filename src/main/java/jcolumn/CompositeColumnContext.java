package jcolumn;

/**
 * A column category made of several: it matches a security type when one of its parts does.
 */
public class CompositeColumnContext extends ColumnContext {
    private final ColumnContext[] parts;

    public CompositeColumnContext(ColumnContext[] parts) {
        // Part names are joined with '+': parts A and B give "A+B". An empty array gives an empty
        // name and a context that matches nothing.
        super(joinNames(parts));
        // Cloned, so later changes to the caller's array do not change matching; getParts hands
        // out a clone too.
        this.parts = parts.clone();
    }

    private static String joinNames(ColumnContext[] parts) {
        StringBuilder sb = new StringBuilder();
        for (ColumnContext c : parts) {
            if (sb.length() > 0) {
                sb.append('+');
            }
            sb.append(c.getName());
        }
        return sb.toString();
    }

    public ColumnContext[] getParts() {
        return parts.clone();
    }

    @Override
    public boolean matches(jfix.SecurityType type) {
        // Only the parts decide; the composite's own types (null, matching all) are never
        // consulted.
        for (ColumnContext c : parts) {
            if (c.matches(type)) {
                return true;
            }
        }
        return false;
    }
}
