package norrivio.algo;

/**
 * One condition of an algo attribute, in one of three forms: a symbol alone (the symbol must have
 * a value), an operator and a symbol ("&gt;= other": the attribute's value compared with the
 * symbol's) or a symbol, an operator and an operand ("other = 5": the symbol's value compared with
 * the operand). Conditions joined by '|' (one must hold) or '^' (exactly one must hold) are kept
 * as one text and split when checked.
 */
public class AlgoCondition {
	/** The comparison operators, longest first so "&gt;=" is not read as "&gt;". */
	static final String[] COMPARATORS = { ">=", "<=", "<>", "=", ">", "<" };

	private final String text;
	private final String left;
	private final String operator;
	private final String right;

	private AlgoCondition(String text, String left, String operator, String right) {
		this.text = text;
		this.left = left;
		this.operator = operator;
		this.right = right;
	}

	/** Reads the condition, split at the first comparison operator in it. */
	public static AlgoCondition parse(String text) {
		String s = text == null ? "" : text.trim();
		// A joined text stays whole as one symbol-only condition; split(joiner) takes it apart
		// when it is checked.
		if (s.indexOf('|') >= 0 || s.indexOf('^') >= 0) {
			return new AlgoCondition(s, s, null, null);
		}
		int best = -1;
		String op = null;
		for (String candidate : COMPARATORS) {
			int at = s.indexOf(candidate);
			// Ties at the same position go to the earlier entry of COMPARATORS. In "a >= 5", ">="
			// and ">" both start at 2, and ">=" is kept.
			if (at >= 0 && (best < 0 || at < best)) {
				best = at;
				op = candidate;
			}
		}
		// Without an operator, the whole text is the symbol.
		return op == null ? new AlgoCondition(s, s, null, null) : split(s, best, op);
	}

	/** Reads the text split at the first place the operator stands in it. */
	public static AlgoCondition parse(String text, String operator) {
		String s = text == null ? "" : text.trim();
		// Only this operator is looked for. parse("a >= 5", "=") gives left "a >" and right "5".
		int at = s.indexOf(operator);
		return at < 0 ? new AlgoCondition(s, s, null, null) : split(s, at, operator);
	}

	private static AlgoCondition split(String s, int at, String op) {
		// Both sides are trimmed. ">= other" gives left "" and right "other".
		return new AlgoCondition(s, s.substring(0, at).trim(), op, s.substring(at + op.length()).trim());
	}

	/** Whether the text joins conditions with the operator ('|' or '^'). */
	public boolean hasOperator(String joiner) {
		// A plain substring test: a joiner anywhere in the text counts.
		return text.indexOf(joiner) >= 0;
	}

	/** The conditions the text joins with the operator. */
	public NodeList2 split(String joiner) {
		NodeList2 parts = new NodeList2();
		// Pattern.quote is needed because '|' and '^' are regex metacharacters. Unquoted, "|"
		// would split between every character.
		for (String part : text.split(java.util.regex.Pattern.quote(joiner))) {
			// Empty parts, as in "a||b" or with a trailing joiner, are skipped.
			if (!part.trim().isEmpty()) {
				parts.add(parse(part));
			}
		}
		return parts;
	}

	/** The symbol the condition names: the left side, or the right side when nothing stands left of the operator. */
	public String getSymbol() {
		// For ">= other" the symbol is "other".
		return left.isEmpty() && right != null ? right : left;
	}

	public boolean isSymbolOnly() {
		return operator == null;
	}

	/** The operator-and-symbol form: the attribute's own value is compared with the symbol's. */
	public boolean isComparison() {
		return operator != null && left.isEmpty() && right != null && !right.isEmpty();
	}

	public String getOperator() {
		return operator;
	}

	/** What the symbol is compared with in the symbol-operator-operand form. */
	public String getOperand() {
		return right;
	}

	/** The condition as the user reads it, with the symbols named as the evaluator shows them. */
	public String describe(AlgoEvaluator evaluator) {
		if (operator == null) {
			return evaluator.describeSymbol(text);
		}
		if (isComparison()) {
			return operator + " " + evaluator.describeSymbol(right);
		}
		// The operand is shown as written, not described.
		return evaluator.describeSymbol(left) + " " + operator + " " + right;
	}

	@Override
	public String toString() {
		return text;
	}
}
