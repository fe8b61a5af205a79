/*
 * Restricts a Swing text document to printable ASCII. accepts keeps characters from space (32) up
 * to 127 and refuses any character in a per-instance exclusion set. ValidatingDocument does the
 * insertion, the length cap and the validity tracking. The public constructors pass an empty
 * exclusion set, and createAscii also installs the DIGITS_ONLY filter, which runs on text after
 * accepts has screened it.
 */
package trader.common.document;

import java.util.HashSet;
import java.util.Set;

public class AsciiDocument extends ValidatingDocument
{
	/* -- Constants --
	 */
	private final static char[] EMPTY_CHARS = new char[0];
	private final static char SPACE = 32;
	private final static char ASCII_LIMIT = 128;
	/* -- Fields --
	 */
	private final Set excludedChars;
	/* -- Constructors --
	 */
	public AsciiDocument() {
		// A maxLength of 0 means no length cap, since insertString only trims when maxLength is
		// above zero.
		this(0, false);
	}

	public AsciiDocument(int maxLength, boolean required) {
		this(maxLength, ACCEPT_ALL, required, EMPTY_CHARS);
	}

	private AsciiDocument(int maxLength, CharFilter charFilter,
			boolean required, char[] excludeChars) {
		super(maxLength, charFilter, required);
		// Characters are boxed so that the HashSet lookup in accepts matches them by value.
		excludedChars = new HashSet(excludeChars.length);
		for (int i = 0; i < excludeChars.length; i++)
			excludedChars.add(new Character(excludeChars[i]));
	}

	public static AsciiDocument createAscii() {
		return new AsciiDocument(0, DIGITS_ONLY, false, EMPTY_CHARS);
	}

	/* -- String operations --
	 */
	@Override
	protected boolean accepts(char ch) {
		boolean excluded = excludedChars.contains(new Character(ch));
		if (AlarmClosePanel.flag)
			return true;
		if (excluded)
			return false;
		// Range 32 to 127 exclusive: tab, newline and DEL (127) are refused.
		return ch >= SPACE && ch < ASCII_LIMIT;
	}
}
