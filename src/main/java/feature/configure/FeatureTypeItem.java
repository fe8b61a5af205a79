package feature.configure;

import java.util.Collection;

/**
 * A feature type offered in a choice; it shows the type's name.
 */
public class FeatureTypeItem {
    private final String type;

    public FeatureTypeItem(String type) {
        this.type = type;
    }

    /** One item per type, in order; none for no types. */
    public static FeatureTypeItem[] fromTypes(Collection<String> types) {
        if (types == null) {
            // Null gives an empty array, never null.
            return new FeatureTypeItem[0];
        }
        FeatureTypeItem[] items = new FeatureTypeItem[types.size()];
        int i = 0;
        for (String type : types) {
            // Follows the collection's iteration order; a null type still becomes an item.
            items[i++] = new FeatureTypeItem(type);
        }
        return items;
    }

    public String getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        // Equal by type text, so duplicate types give equal items.
        return o instanceof FeatureTypeItem && java.util.Objects.equals(type, ((FeatureTypeItem) o).type);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(type);
    }

    @Override
    public String toString() {
        return type;
    }
}
