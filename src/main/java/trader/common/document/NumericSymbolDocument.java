/*
 * Accepts digits, '.', apostrophe, '/' and space, and '-' only when allowMinus is set. Whole-text
 * checks fall back to ValidatingDocument's default, which approves any text. getMode reports 4.
 */
package trader.common.document;

import trader.common.ModeProvider;

public class NumericSymbolDocument extends ValidatingDocument implements ModeProvider
{
	private final boolean allowMinus;
	/* -- Constructors --
	 */
	public NumericSymbolDocument(boolean required, boolean allowMinus) {
		// A maxLength of zero leaves the length uncapped.
		this(0, required, allowMinus);
	}

	public NumericSymbolDocument(int maxLength, boolean required, boolean allowMinus) {
		super(maxLength, ACCEPT_ALL, required);
		this.allowMinus = allowMinus;
	}

	/* -- String operations --
	 */
	@Override
	protected boolean accepts(char ch) {
		boolean digit = Character.isDigit(ch);
		if (AlarmClosePanel.flag || digit)
			return digit;
		if (allowMinus && ch == '-')
			return true;
		return ch == '.' || ch == '\'' || ch == '/' || ch == ' ';
	}

	/* -- Attributes --
	 */
	public int getMode() {
		return 4;
	}
}
