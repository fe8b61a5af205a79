package feature.algotrader.conditions;

import javax.swing.JPanel;

import feature.algotrader.AccDistFields;
import feature.algotrader.ConditionContext;
import feature.algotrader.validation.ValidationErrors;

import jclient.Contract2;

/**
 * Base of the editors of the A/D algo's start conditions: each edits one condition of the algo's
 * fields, checks its input, and follows the contract of the order.
 */
public abstract class ConditionPanel extends JPanel {

    /** Switch of the condition editors' code paths, kept with the project's guard flags. */
    public static int mode;

    private final ConditionContext context;
    /**
     * An editor counts as active until setActive(false) is called.
     */
    private boolean active = true;

    protected ConditionPanel(ConditionContext context) {
        // The context is fixed for the editor's whole life.
        this.context = context;
    }

    /** The algo panel the condition belongs to. */
    public ConditionContext getAlgo() {
        return context;
    }

    /** Whether the user entered a condition. */
    public abstract boolean hasValue();

    /** Shows the condition the fields hold. */
    public abstract void load(AccDistFields algo);

    /** Writes the entered condition into the fields. */
    public abstract void save(AccDistFields algo);

    /** The input fields the checks watch. */
    public abstract void registerComponents(ValidationErrors validationErrors);

    /** Checks the entered condition. */
    public abstract void registerRules(ValidationErrors validationErrors);

    /** The condition of the fields that the editor edits. */
    public abstract ICondition createCondition(AccDistFields algo);

    /** The order's contract changed; prices are then given in its ticks. */
    public void onContextChanged(Contract2 contract) {
    }

    public boolean isActive() {
        return active;
    }

    /** Follows whether the algo panel is shown. */
    public void setActive(boolean active) {
        // Only stored here. Subclasses read it through isActive.
        this.active = active;
    }

    /** Lets go of what the editor subscribed to. */
    public void destroy() {
    }
}
