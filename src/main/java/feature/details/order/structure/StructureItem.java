package feature.details.order.structure;

import java.util.ArrayList;
import java.util.List;

import feature.details.common.DataModel;
import feature.details.common.ItemDescriptor;
import feature.details.common.filter.ItemHandler;

/**
 * One entry of the wizard's structure: a named step holding the details items it shows.
 */
public class StructureItem extends ItemDescriptor {
    private final String name;
    /**
     * The items object lives as long as the entry; only its contents change.
     */
    private final Items items = new Items();

    public StructureItem(String name) {
        this.name = name;
    }

    private String description;
    private String details;

    public String getName() {
        return name;
    }

    /** The text of the step's row: its name. */
    public String getTitle() {
        // The same as the name, which is also the step's key in StepSet.
        return name;
    }

    /** The line under the title, or null. */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The tooltip of the step's row, or null. */
    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public Items getItems() {
        return items;
    }

    /** Hands the session to this entry and to each of its items. */
    public void update(DataModel session) {
        // The items get the same session as their entry, so a step's fields all read one data
        // model.
        setModel(session);
        for (ItemDescriptor item : items.list) {
            item.setModel(session);
        }
    }

    /** Drops the session and the items. */
    public void dispose() {
        // The list is emptied, not replaced, so anyone holding getItems sees it empty.
        setModel(null);
        items.list.clear();
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * The details items of an entry, in the order they show.
     */
    public static class Items {
        /**
         * The order of the items is the order they show in.
         */
        private final List<ItemDescriptor> list = new ArrayList<>();

        public void add(ItemDescriptor item) {
            list.add(item);
        }

        public boolean remove(ItemDescriptor item) {
            return list.remove(item);
        }

        public int size() {
            return list.size();
        }

        public ItemDescriptor get(int index) {
            return list.get(index);
        }

        /** Shows the visitor every item, over a copy, so the visitor may change the items. */
        public void visit(feature.details.common.filter.ItemVisitor visitor) {
            // The copy lets the visitor add or remove items without a
            // ConcurrentModificationException; such changes show only on the next visit.
            for (ItemDescriptor item : new ArrayList<>(list)) {
                visitor.visit(item);
            }
        }

        /** Runs the handler over a copy, so the handler may change the items. */
        public void forEachItem(ItemHandler handler) {
            // Items added during the run are not handed to the handler.
            for (ItemDescriptor item : new ArrayList<>(list)) {
                handler.onChange(item);
            }
        }
    }
}
