/*
 * Limits input to digits and, when allowSign is set, the minus sign. Only single characters are
 * checked and acceptsText is not overridden, so a minus may land anywhere in the text. getMode
 * reports 4.
 */
package trader.common.document;

import trader.common.ModeProvider;

public class IntegerDocument extends ValidatingDocument implements ModeProvider
{
	/* -- Fields --
	 */
	private boolean allowSign;
	/* -- Constructors --
	 */
	public IntegerDocument(int maxLength, boolean required) {
		// The sign is allowed by default.
		this(maxLength, required, true);
	}

	public IntegerDocument(boolean allowSign)
	{
		// The cap is the digit count of Integer.MAX_VALUE plus one for the sign: 10 + 1 = 11.
		this(String.valueOf(Integer.MAX_VALUE).length() + 1, false, allowSign);
	}

	public IntegerDocument(int maxLength, boolean required, boolean allowSign) {
		super(maxLength, ACCEPT_ALL, required);
		this.allowSign = allowSign;
	}

	/* -- String operations --
	 */
	@Override
	protected boolean accepts(char ch) {
		boolean digit = Character.isDigit(ch);
		if (AlarmClosePanel.flag || digit)
			return digit;
		return allowSign && ch == '-';
	}

	/* -- Attributes --
	 */
	public int getMode() {
		return 4;
	}
}
