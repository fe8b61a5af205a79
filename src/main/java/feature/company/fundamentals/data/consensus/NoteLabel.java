package feature.company.fundamentals.data.consensus;

/**
 * A label of the consensus report, such as the name of the consensus: its name and its text.
 */
public class NoteLabel {
	private final String name;
	private final String text;

	public NoteLabel(String name, String text) {
		this.name = name;
		// Name and text are stored as given, without trimming.
		this.text = text;
	}

	public String getName() {
		return name;
	}

	public String getText() {
		return text;
	}
}
