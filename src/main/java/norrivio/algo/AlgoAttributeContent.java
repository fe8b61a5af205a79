/*
 * Holds the definition of one algo attribute as plain data. Its key, label and value class are
 * fixed at construction, and every other setting is filled in through setters. Integer.MAX_VALUE
 * marks an unset numeric setting, and the bounds are kept as raw text for other code to interpret.
 */
package norrivio.algo;

/**
 * The definition of one algo attribute, as the algo's description gives it: its key and labels,
 * the class of its value, its default, limits, precision and scale, whether it is shown, enabled,
 * optional, read-only or formatted by the market rules, and its three bounds: the list of values
 * it may take (lower bound), the conditions its value must meet (second bound) and the conditions
 * that must hold when it is left empty (third bound).
 */
public class AlgoAttributeContent {

	/** The list of values an attribute may take, as a text of values separated by ';'. */
	public static class ValueList {
		/**
		 * Kept as the unsplit text; nothing here separates the values at ';'.
		 */
		private final String values;

		public ValueList(String values) {
			this.values = values;
		}

		/** The values as one text. */
		public String getText() {
			return values;
		}

		@Override
		public String toString() {
			return values;
		}
	}

	/**
	 * key, label and valueClass are final; every other field has a setter and may change after
	 * construction.
	 */
	private final String key;
	private final String label;
	private final Class valueClass;
	private String displayLabel;
	/**
	 * The attribute starts enabled and visible, and the other flags start false.
	 */
	private boolean enabled = true;
	private boolean visible = true;
	private boolean optional;
	private boolean readOnly;
	private boolean formatted;
	/**
	 * min and max are Objects, so their kind is expected to follow valueClass but is not checked
	 * here; setLimits sets both at once.
	 */
	private Object defaultValue;
	private Object min;
	private Object max;
	/**
	 * Integer.MAX_VALUE in these three means no limit, no step and no scale.
	 */
	private int length = Integer.MAX_VALUE;
	private int precision = Integer.MAX_VALUE;
	private int scale = Integer.MAX_VALUE;
	private ValueList values;
	private String conditions;
	private String emptyConditions;

	public AlgoAttributeContent(String key, String label, Class valueClass) {
		this.key = key;
		this.label = label;
		this.valueClass = valueClass;
	}

	/** The label the attribute is named by in the algo's messages and conditions. */
	public String getLabel() {
		return label;
	}

	/** Whether a value is required while the attribute is enabled. */
	public boolean isEnabled() {
		return enabled;
	}

	/** Whether the attribute is shown. */
	public boolean isVisible() {
		return visible;
	}

	/** The default value. */
	public Object getDefaultValue() {
		return defaultValue;
	}

	/** The class of the value. */
	public Class getValueClass() {
		return valueClass;
	}

	/** The longest text the value may have; Integer.MAX_VALUE for any. */
	public int getLength() {
		return length;
	}

	public boolean isOptional() {
		return optional;
	}

	/** Whether the value is shown through the market rules of the order's contract. */
	public boolean isFormatted() {
		return formatted;
	}

	/** The list of values the attribute may take; null when it takes any. */
	public ValueList getValues() {
		return values;
	}

	/** The key the attribute is shown under. */
	public String getKey() {
		return key;
	}

	/** The text of the attribute's choice box; null for the plain label. */
	public String getDisplayLabel() {
		return displayLabel;
	}

	public Object getMin() {
		return min;
	}

	public Object getMax() {
		return max;
	}

	/** The step integer values must be a multiple of; Integer.MAX_VALUE for none. */
	public int getPrecision() {
		return precision;
	}

	/** The power of ten double values are kept in units of; Integer.MAX_VALUE for none. */
	public int getScale() {
		return scale;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	/** The conditions the value must meet; null for none. */
	public String getConditions() {
		return conditions;
	}

	/** The conditions that must hold when the value is left empty; null for none. */
	public String getEmptyConditions() {
		return emptyConditions;
	}

	public void setDisplayLabel(String displayLabel) {
		this.displayLabel = displayLabel;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setOptional(boolean optional) {
		this.optional = optional;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public void setFormatted(boolean formatted) {
		this.formatted = formatted;
	}

	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	public void setLimits(Object min, Object max) {
		this.min = min;
		this.max = max;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public void setValues(String values) {
		// Null clears the list; any other text, even empty text, is wrapped in a ValueList.
		this.values = values == null ? null : new ValueList(values);
	}

	public void setConditions(String conditions) {
		this.conditions = conditions;
	}

	public void setEmptyConditions(String emptyConditions) {
		this.emptyConditions = emptyConditions;
	}

	@Override
	public String toString() {
		// Returns the key, so a printed list of definitions shows their keys.
		return key;
	}
}
