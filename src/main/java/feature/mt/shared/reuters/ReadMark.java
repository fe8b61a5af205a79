package feature.mt.shared.reuters;

/**
 * The read state of one tag: when it was last read, its source code and an optional request date.
 */
public class ReadMark {

	private final int tagId;
	private final String readDate;
	private final String sourceCode;
	private final String date;

	/**
	 * The dates are kept as given text. date may be null when the mark has no request date.
	 */
	public ReadMark(int tagId, String readDate, String sourceCode, String date) {
		this.tagId = tagId;
		this.readDate = readDate;
		this.sourceCode = sourceCode;
		this.date = date;
	}

	public int getTagId() {
		return tagId;
	}

	public String getReadDate() {
		return readDate;
	}

	public String getSourceCode() {
		return sourceCode;
	}

	public String getDate() {
		return date;
	}

	@Override
	public String toString() {
		// The request date is left out of the text.
		return "ReadMark[" + tagId + " " + sourceCode + " " + readDate + "]";
	}
}
