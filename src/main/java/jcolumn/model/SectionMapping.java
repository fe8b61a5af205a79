package jcolumn.model;

/**
 * An entry of a choice list that may be the last of a section; a line is drawn under it then.
 */
public class SectionMapping extends ColumnMapping {
	/**
	 * Fixed at construction. True means a line is drawn under this entry.
	 */
	private final boolean endsSection;

	public SectionMapping(String key, Object value, boolean endsSection) {
		super(key, value);
		this.endsSection = endsSection;
	}

	public boolean endsSection() {
		return endsSection;
	}
}
