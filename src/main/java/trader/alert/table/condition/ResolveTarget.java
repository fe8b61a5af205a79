package trader.alert.table.condition;

import java.awt.Component;

import trader.alert.data.AlertCondition;
import trader.alert.data.ConditionList;

/**
 * What the condition table edits: the alert's conditions, stored back one at a time.
 */
public interface ResolveTarget {

    /** True when the conditions may be edited. */
    boolean isWritable();

    /** True when the conditions may be changed now (for example the alert is not sent). */
    boolean canChange();

    /** Stores the edited condition. */
    void commit(AlertCondition condition);

    /** The component the condition editors and wizards open over. */
    Component getComponent();

    /** Registers a listener told when the conditions change. */
    void addConditionListener(ConditionList listener);

    /**
     * Counterpart of addConditionListener: pass the same instance that was added.
     */
    void removeConditionListener(ConditionList listener);
}
