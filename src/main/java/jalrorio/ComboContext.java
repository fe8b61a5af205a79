package jalrorio;

import java.util.ArrayList;

import jalrorio.strategy.Strategy;

import elrelin.ColumnIdEnum;
import elrelin.FieldInfo;
import elrelin.KeyedList;
import elrelin.MatchContext;
import elrelin.SecurityRecord;

/**
 * The fields and the strategy of a combo search; a record matches when each field accepts the
 * record's value for it.
 */
public class ComboContext implements MatchContext {
    private final ComboFieldList fields = new ComboFieldList();
    private final ComboField strategyView = new ComboField(ColumnIdEnum.INVALID, "Strategy");
    private final ComboController controller = new ComboController();
    private Strategy strategy;

    public ComboController getController() {
        return controller;
    }

    public ComboFieldList getFields() {
        return fields;
    }

    private final KeyedList columns = new KeyedList();

    /** The fields that are shown as columns, by column. */
    public KeyedList getColumns() {
        return columns;
    }

    /** Adds the column as one of the fields a record must match. */
    public void addColumn(ComboColumn column) {
        // The column is added to both lists: fields decides what matches, columns what is shown.
        fields.addField(column);
        columns.addEntry(column);
    }

    public Strategy getStrategy() {
        return strategy;
    }

    public void setStrategy(Strategy strategy) {
        this.strategy = strategy;
        strategyView.addValue(strategy);
    }

    /** The list the strategy is chosen in. */
    public ComboField getStrategyView() {
        return strategyView;
    }

    /** A context of the same fields, columns and strategy; the fields themselves are shared. */
    public ComboContext copy() {
        ComboContext copy = new ComboContext();
        // The fields themselves are shared, so a selection change in a field shows in both
        // contexts. The controller and the strategy view are new, not shared.
        copy.fields.addAll(fields);
        for (Object column : columns) {
            copy.columns.add(column);
        }
        copy.strategy = strategy;
        return copy;
    }

    /** Clears the selection of every field. */
    public void reset() {
        for (Object o : fields) {
            // Entries that are not a ComboField keep their selection.
            if (o instanceof ComboField) {
                ((ComboField) o).getList().clearSelection();
            }
        }
    }

    /**
     * Gives one value per field, in field order. It gives null as soon as the record lacks a value
     * or a ComboField rejects it. Other fields accept any non-null value. Every entry must be a
     * FieldInfo, or the cast fails.
     */
    public ArrayList getSelections(SecurityRecord record) {
        ArrayList values = new ArrayList();
        for (Object o : fields) {
            FieldInfo field = (FieldInfo) o;
            Object value = record.getValue(field.getId().colId());
            if (value == null || (field instanceof ComboField && !((ComboField) field).matches(value))) {
                return null;
            }
            values.add(value);
        }
        return values;
    }
}
