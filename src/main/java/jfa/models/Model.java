package jfa.models;

import java.util.ArrayList;
import java.util.List;

/**
 * An account model: the contracts and currencies it holds, each with its target percent of the
 * model's value.
 */
public class Model {

    private String name;
    private final List<ModelPosition> entries = new ArrayList<ModelPosition>();

    public Model() {
    }

    public Model(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addEntry(ModelPosition entry) {
        entries.add(entry);
    }

    /** Splits the entries: currencies go to the first list, contracts to the second. */
    public void collectEntries(List<ModelPosition> currencies, List<ModelPosition> contracts) {
        for (ModelPosition entry : entries) {
            if (entry.isCash()) {
                currencies.add(entry);
            } else {
                contracts.add(entry);
            }
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Replaces all the entries of the model with the given ones. */
    public void setEntries(List<? extends ModelPosition> newEntries) {
        entries.clear();
        entries.addAll(newEntries);
    }

    /**
     * Splits the entries: those known by symbol only (currencies, and entries without a conid) go
     * to the first list, the contracts known by conid to the second.
     */
    public void splitEntries(List<ModelEntry> bySymbol, List<ModelEntry> byConid) {
        for (ModelPosition entry : entries) {
            // Entries that are already ModelEntry are added themselves. Others are wrapped in a
            // new ModelEntry with the same values.
            ModelEntry modelEntry = entry instanceof ModelEntry ? (ModelEntry) entry : new ModelEntry(entry);
            // Cash entries go by symbol even when they have a conid.
            if (entry.isCash() || entry.getConid() == null) {
                bySymbol.add(modelEntry);
            } else {
                byConid.add(modelEntry);
            }
        }
    }

    /** Same as getTargetPercent: the target percent of the entry of the symbol or conid. */
    public double getPercent(String key) {
        return getTargetPercent(key);
    }

    /**
     * The target percent of the entry of the key, a conid (as text) or a symbol; Double.MAX_VALUE
     * when the model has no such entry.
     */
    public double getTargetPercent(String key) {
        for (ModelPosition entry : entries) {
            // The conid is compared as text, so conid 8314 matches the key "8314". The first
            // matching entry wins. A null key throws.
            if ((entry.getConid() != null && key.equals(String.valueOf(entry.getConid())))
                    || key.equals(entry.getSymbol())) {
                return entry.getTargetPercent();
            }
        }
        // FAController.calculateQuantity turns this percent into a size of 0.
        return Double.MAX_VALUE;
    }
}
