package belvalio;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;

/**
 * Menu action that makes one completed-order blink type the current one.
 */
class CompletedOrderBlinkTypeClosure extends TaggedAction {

    /**
     * Fixed at construction; every run of the action sets this same type.
     */
    private final CompletedOrderBlinkType m_type;
    private final ICompletedOrderBlinkTypeSettings m_settings;

    CompletedOrderBlinkTypeClosure(CompletedOrderBlinkType type, String name, ICompletedOrderBlinkTypeSettings settings) {
        super(name);
        m_type = type;
        m_settings = settings;
    }

    public void actionPerformed(ActionEvent event) {
        // Only sets the type; the name given to the constructor merely labels the action.
        m_settings.setCompletedOrderBlinkType(m_type);
    }
}
