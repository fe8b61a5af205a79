package trader.alert.table.condition;

/**
 * The value column of the condition table: the text of text and date conditions, edited in a
 * text field (dates in a date-time editor).
 */
class ContractSelectionCallback extends ConditionColumn {

    ContractSelectionCallback() {
        // Uses the shared EditableValueRenderer instance rather than a renderer of its own.
        super(EditableValueRenderer.instance, "Value", "Value");
    }
}
