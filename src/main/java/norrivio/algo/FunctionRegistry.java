package norrivio.algo;

import java.util.HashMap;
import java.util.Map;

/**
 * The operators an operand of an algo condition may combine a symbol and a number with: the
 * arithmetic signs and their names ("plus", "minus").
 */
final class FunctionRegistry {
	/** Tried in this order when an operand is split. */
	static final String[] OPERATORS = { "plus", "minus", "+", "-", "*", "/", "%" };

	private static final Map<String, String> FUNCTIONS = new HashMap<String, String>();

	static {
		// Only these two are named; every other operator stands for itself.
		FUNCTIONS.put("plus", "+");
		FUNCTIONS.put("minus", "-");
	}

	private FunctionRegistry() {
	}

	/** Whether the operator is written as a name. */
	static boolean isFunction(String operator) {
		return FUNCTIONS.containsKey(operator);
	}

	/** The sign a named operator stands for; other operators as they are. */
	static String toOperator(String operator) {
		String sign = FUNCTIONS.get(operator);
		// toOperator("plus") is "+", and toOperator("*") stays "*".
		return sign != null ? sign : operator;
	}
}
