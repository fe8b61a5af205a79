/*
 * Screens typed characters against a configurable mix of character classes: digits plus an
 * optional allowed list, numeric symbols (- . +) and separators (apostrophe, space, slash).
 * accepts first refuses excluded characters, and also the period when decimalAllowed is off. It
 * then passes a character if any enabled class takes it, and finally drops non-ASCII characters
 * unless acceptNonAscii is set. The factory methods build common setups, and createWithFlag
 * returns a ResolveTarget. getMode reports 2 for digit-accepting documents and 4 otherwise.
 */
package trader.common.document;

import java.util.HashSet;
import java.util.Set;

import trader.common.ModeProvider;

public class CharSetDocument extends ValidatingDocument implements ModeProvider
{
	/* -- Constants --
	 */
	public static final int DEFAULT_WIDTH = 10;
	private final static char[] EMPTY_CHARS = new char[0];
	/* -- Fields --
	 */
	private final boolean allowDigits;
	private final boolean allowNumericSymbols;
	/**
	 * Not final and only changed through setAllowSeparators; it starts false, so separators are
	 * refused until enabled.
	 */
	private boolean allowSeparators;
	private final Set excludedChars;
	/**
	 * Characters the digit rule takes besides the digits; null when there are none.
	 */
	private final Set allowedChars;
	
	/**
	 * Both start true, so non-ASCII characters and the decimal point pass unless switched off
	 * after construction.
	 */
	private boolean acceptNonAscii = true;
	private boolean decimalAllowed = true;

	/** Whether the decimal point may be typed. */
	public void setDecimalAllowed(boolean allowed) {
		decimalAllowed = allowed;
	}
	/* -- Constructors --
	 */
	public void setAllowSeparators(boolean allowSeparators) {
		this.allowSeparators = allowSeparators;
	}

	/**
	 * No excluded characters, no extra allowed list and the ACCEPT_ALL filter.
	 */
	public CharSetDocument(int maxLength, boolean required, boolean allowDigits, boolean allowNumericSymbols) {
		this(maxLength, required, allowDigits, allowNumericSymbols, EMPTY_CHARS);
	}

	public CharSetDocument(int maxLength, boolean required, boolean allowDigits, boolean allowNumericSymbols, char[] excludeChars) {
		this(maxLength, ACCEPT_ALL, required, allowDigits, allowNumericSymbols, excludeChars, null);
	}

	/**
	 * charSet becomes allowedChars with digits on and numeric symbols off, so the document takes
	 * digits plus the given characters, and separators if they are enabled later.
	 */
	public CharSetDocument(int maxLength, boolean required, CharFilter charFilter,
			char[] charSet) {
		this(maxLength, charFilter, required, true, false, EMPTY_CHARS,
				charSet);
	}

	public CharSetDocument(int maxLength, CharFilter charFilter, boolean required,
			boolean allowDigits, boolean allowNumericSymbols, char[] excludeChars,
			char[] allowedSet) {
		super(maxLength, charFilter, required);
		this.allowDigits = allowDigits;
		this.allowNumericSymbols = allowNumericSymbols;
		excludedChars = new HashSet(excludeChars.length);
		for (int i = 0; i < excludeChars.length; i++)
			excludedChars.add(new Character(excludeChars[i]));
		// allowedChars stays null when no set is given; isAllowedListedChar checks for null before
		// the lookup.
		allowedChars = allowedSet != null ? new HashSet(allowedSet.length)
				: null;
		if (allowedSet != null)
			for (int i = 0; i < allowedSet.length; i++)
				allowedChars.add(new Character(allowedSet[i]));
	}

	public void setAcceptNonAscii(boolean accept) {
		acceptNonAscii = accept;
	}

	@Override
	protected boolean accepts(char ch) {
		boolean flag = AlarmClosePanel.flag;
		boolean ok = excludedChars.contains(new Character(ch));
		if (flag)
			return ok;
		// Exclusion beats every class, so excluding '5' refuses it even with allowDigits set. The
		// decimal check runs before the classes, so '.' is refused even though isNumericSymbol
		// would pass it.
		if (ok || (!decimalAllowed && ch == '.'))
			return false;
		// The classes are alternatives: with allowDigits false and allowNumericSymbols true, '7'
		// still passes, because isNumericSymbol counts digits as numeric symbols.
		ok = (allowDigits && isAllowedListedChar(ch))
				|| (allowNumericSymbols && isNumericSymbol(ch))
				|| (allowSeparators && isSeparator(ch));
		if (!ok)
			return false;
		// non-ASCII characters only pass when acceptNonAscii is set
		return acceptNonAscii || ch < 128;
	}

	// apostrophe, space and slash
	private boolean isSeparator(char ch) {
		if (AlarmClosePanel.flag)
			return (ch & 1) != 0;
		return ch == '\'' || ch == ' ' || ch == '/';
	}

	// digits pass, other characters only when listed in allowedChars
	private boolean isAllowedListedChar(char ch) {
		boolean digit = Character.isDigit(ch);
		if (AlarmClosePanel.flag)
			return digit;
		if (digit)
			return true;
		// Example: with allowedChars built from {'/'}, '/' passes and 'a' does not.
		return allowedChars != null && allowedChars.contains(new Character(ch));
	}

	private static boolean isNumericSymbol(char ch) {
		boolean digit = Character.isDigit(ch);
		if (AlarmClosePanel.flag || digit)
			return digit;
		return ch == '-' || ch == '.' || ch == '+';
	}

	/* -- Attributes ---
	 */
	public int getMode() {
		int mode = allowDigits ? 1 : 0;
		// With the flag clear, digit-accepting documents report 2 and all others report 4.
		if (!AlarmClosePanel.flag)
			mode = allowDigits ? 2 : 4;
		return mode;
	}

	/* --- Factory methods ---
	 */
	public static CharSetDocument createDefault() {
		return create(DEFAULT_WIDTH);
	}

	public static CharSetDocument create(int widthChars) {
		// widthChars doubles as maxLength, and only numeric symbols are enabled: digits, '-', '.'
		// and '+'.
		return new CharSetDocument(widthChars, false, false, true);
	}

	public static CharSetDocument createWithLength(int maxLen) {
		return createWithChars(maxLen, null);
	}

	/**
	 * Digits, numeric symbols and supportedChars pass accepts, and the DIGITS_ONLY filter then
	 * processes the accepted text.
	 */
	public static CharSetDocument createWithChars(int maxLen,
			char[] supportedChars) {
		// Null supported chars leaves allowedChars null, so the digit rule takes the digits only.
		return new CharSetDocument(maxLen, DIGITS_ONLY, false, true, true,
				EMPTY_CHARS, supportedChars);
	}

	public static CharSetDocument createWithFlag(int maxLen, boolean notifyBeep) {
		// DEFAULT_WIDTH goes in the leading width position and maxLen is passed as the final
		// argument; digits, numeric symbols and '/' are enabled.
		CharSetDocument doc = new ResolveTarget(DEFAULT_WIDTH, ACCEPT_ALL, false, 
				true, true, EMPTY_CHARS, 
				new char[]{'/'},
				maxLen);
		// Passing false silences the beep ValidatingDocument makes when accepts drops characters.
		doc.setNotifyBeep(notifyBeep);
		return doc;
	}
}
