package feature.company.fundamentals.data.consensus;

/**
 * A note of the consensus report: its type and its text; a "|" in the text separates lines.
 */
public class GeneralNote {
	private final String type;
	private final String text;

	public GeneralNote(String type, String text) {
		this.type = type;
		// The text is stored as given, with its "|" separators still in it.
		this.text = text;
	}

	public String getType() {
		return type;
	}

	public String getText() {
		return text;
	}
}
