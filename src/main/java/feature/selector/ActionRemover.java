package feature.selector;

import java.util.List;

import javax.swing.Action;

import obtator.trader.common.ConditionComponent;

/**
 * Takes one action back out of the list it was registered in.
 */
class ActionRemover implements ConditionComponent {
    private final List actions;
    private final Action action;

    ActionRemover(List actions, Action action) {
        this.actions = actions;
        this.action = action;
    }

    @Override
    public void destroy() {
        // Removes the first equal entry only, and does nothing if the action is already gone.
        actions.remove(action);
    }
}
