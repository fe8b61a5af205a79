package feature.mt.shared.reuters;

/**
 * Read marks kept under a name.
 */
public class NamedReadMarkList extends ReadMarkList {

	private final String name;

	/**
	 * The name is fixed at creation; the marks themselves change like any list.
	 */
	public NamedReadMarkList(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
