package feature.details.order.components;

import belvalio.OrderWizardMode;

/** An entry of the wizard's mode combo: the mode, shown under its text. */
class ModeItem {
    private final OrderWizardMode mode;
    private final String text;

    ModeItem(OrderWizardMode mode, String text) {
        this.mode = mode;
        this.text = text;
    }

    OrderWizardMode getMode() {
        return mode;
    }

    @Override
    public String toString() {
        // The combo shows this text, so the mode itself never needs a readable toString.
        return text;
    }
}
