package norrivio.algo;

import jutils.ContractDetails;

import trader.common.TraderException;

/**
 * A value the conditions of an algo may name without it being an attribute: the current time and
 * the start of today.
 */
abstract class BuiltinFunction {

	/** The name and the description of a function. */
	static final class Definition {
		private final String name;
		private final String description;

		Definition(String name, String description) {
			this.name = name;
			this.description = description;
		}

		String getName() {
			return name;
		}

		String getDescription() {
			return description;
		}
	}

	/**
	 * The only functions. lookup returns the first name that matches, so names must be unique.
	 */
	private static final BuiltinFunction[] ALL = {
		new BuiltinFunction(new Definition("now", "the current time")) {
			@Override
			Object evaluate(AlgoResolver environment) {
				// The clock is read on every call, so two evaluations within one check may differ.
				return new ContractDetails(System.currentTimeMillis());
			}
		},
		new BuiltinFunction(new Definition("today", "the start of today")) {
			@Override
			Object evaluate(AlgoResolver environment) {
				ContractDetails day = new ContractDetails(System.currentTimeMillis());
				// The time fields are zeroed. HOUR_OF_DAY is the 24-hour field.
				day.set(java.util.Calendar.HOUR_OF_DAY, 0);
				day.set(java.util.Calendar.MINUTE, 0);
				day.set(java.util.Calendar.SECOND, 0);
				day.set(java.util.Calendar.MILLISECOND, 0);
				return day;
			}
		},
	};

	private final Definition definition;

	BuiltinFunction(Definition definition) {
		this.definition = definition;
	}

	Definition getDefinition() {
		return definition;
	}

	/** The value of the function for the order being edited. */
	abstract Object evaluate(AlgoResolver environment) throws TraderException;

	/** The function of the name (case ignored), or null. */
	static BuiltinFunction lookup(String name) {
		// A null name matches no function.
		if (name == null) {
			return null;
		}
		for (BuiltinFunction f : ALL) {
			// The name is trimmed and compared ignoring case, so " NOW " finds now.
			if (f.definition.getName().equalsIgnoreCase(name.trim())) {
				return f;
			}
		}
		return null;
	}
}
