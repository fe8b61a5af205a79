/*
 * Pairs an OrderWizardMode with a display label, which toString returns.
 */
package feature.details.order.components;

import belvalio.OrderWizardMode;

class WizardModeItem {

	private final OrderWizardMode mode;
	private final String label;

	public OrderWizardMode getMode() {
		return this.mode;
	}

	public WizardModeItem(OrderWizardMode orderWizardMode, String string) {
		this.mode = orderWizardMode;
		this.label = string;
	}

	public String toString() {
		return this.label;
	}

	/**
	 * Equality compares only the modes, by identity, so two items with different labels but the
	 * same mode are equal.
	 */
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if (object instanceof WizardModeItem) {
			return this.mode == ((WizardModeItem) object).mode;
		}
		return false;
	}
}
