package feature.company.fundamentals.logic;

import feature.company.fundamentals.types.DataStatus;
import feature.company.fundamentals.types.FundamentalItem;
import feature.company.fundamentals.types.ItemField;
import feature.selector.FeatureKey;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * What the fundamentals page shows: a data type and, per field of that type, the chosen item.
 * A selection never changes; with() gives a new one.
 */
public class Selection {
	/**
	 * The empty map cannot be changed, so EMPTY and NONE stay empty.
	 */
	public static final Selection EMPTY = new Selection(DataStatus.UNKNOWN, Collections.emptyMap());
	/** No selection yet; the same as EMPTY. */
	public static final Selection NONE = EMPTY;

	private final DataStatus type;
	private final Map values;

	/**
	 * A new selection of a type starts with no items chosen.
	 */
	public Selection(DataStatus type) {
		this(type, Collections.emptyMap());
	}

	/**
	 * The map is held as given, so only a fresh map from with() or the constant empty map is
	 * passed here.
	 */
	private Selection(DataStatus type, Map values) {
		this.type = type;
		this.values = values;
	}

	public DataStatus getType() {
		return type;
	}

	/** @return the page the selection opens, the selected type */
	public DataStatus getPage() {
		return type;
	}

	public DataStatus getStatus() {
		return type;
	}

	/** @return the item chosen for the field, or null */
	public FundamentalItem getItem(ItemField field) {
		// A value under the field that is not a FundamentalItem makes this cast throw
		// ClassCastException.
		return (FundamentalItem) values.get(field);
	}

	/** @return the value held under the key, or null */
	public Object get(Object key) {
		return values.get(key);
	}

	/** The same as get. */
	public Object getValue(Object key) {
		return get(key);
	}

	public Selection with(Object key, Object value) {
		// The old selection keeps its map; calling with() again on the same key replaces that
		// key's value in the copy.
		Map copy = new HashMap(values);
		copy.put(key, value);
		return new Selection(type, copy);
	}

	/** @return the features the type and the chosen items need */
	public FeatureKey[] keys() {
		// The set drops duplicate features and keeps the type's features first, followed by the
		// items' features in the map's iteration order.
		Set keys = new LinkedHashSet();
		if (type.getRequiredFeatures() != null) {
			Collections.addAll(keys, type.getRequiredFeatures());
		}
		for (Object value : values.values()) {
			// Values that are not FundamentalItems, and items with no feature array, add nothing.
			if (value instanceof FundamentalItem && ((FundamentalItem) value).getRequiredFeatures() != null) {
				Collections.addAll(keys, ((FundamentalItem) value).getRequiredFeatures());
			}
		}
		return (FeatureKey[]) keys.toArray(new FeatureKey[keys.size()]);
	}

	public String toString() {
		return "Selection[" + type + " " + values + "]";
	}
}
