/*
 * Holds database records keyed by timestamp for one block of series in a VolatilityDataset whose
 * first series index is seriesOffset. addEntry and removeEntry keep the record map, the ordered
 * key list and the set of all point values in step, then fire a dataset change. The getters map a
 * chart series index to a record by subtracting the offset and indexing the keys in ascending
 * order.
 */
package com.ib.nia.omed.model;

import com.ib.jolt.ref.VolConverter;
import com.ib.jolt.ref.Volatility;
import com.ib.nia.omed.model.control.ControlRegistry;
import com.ib.nia.omed.view.volcurve.CurveKeys;
import com.ib.nia.omed.view.volcurve.VolumeCurveRenderer;
import com.ib.nia.service.DbRecord;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.TreeMap;
import java.util.TreeSet;

public class VolCurveDataset {
    private VolatilityDataset chart = null;
    /**
     * A TreeMap, so keys iterate in ascending order; keys mirrors its key set as a list for index
     * access.
     */
    private TreeMap entriesByKey = null;
    private ArrayList keys = null;
    private int seriesOffset = 0;
    /**
     * Union of every point of every record as doubles, so equal values from different records
     * collapse into one.
     */
    private TreeSet values = null;
    public VolCurveDataset(VolatilityDataset ds, int offset) {
        chart = ds;
        values = new TreeSet();
        keys = new ArrayList();
        entriesByKey = new TreeMap();
        seriesOffset = offset;
    }
    public synchronized void addEntry(DbRecord entry) {
        boolean seq = PlotModeSettings.sequence != 0;
        // A record with an existing key replaces the old one, and the key list is rebuilt from
        // scratch so its order always matches the map.
        entriesByKey.put(entry.getKey(), entry);
        keys.clear();
        keys.addAll(entriesByKey.keySet());
        // series past index 20 get the default paint and no shapes
        if(seq || chart.getSeriesCount() > 20) {
            VolumeCurveRenderer renderer = chart.getCurveRenderer();
            if(renderer != null) {
                final int bound = chart.getSeriesCount();
                for(int i = 21; i < bound; i++) {
                    renderer.setSeriesPaint(i, CurveKeys.SERIES_PAINT, false);
                    renderer.setSeriesShape(i, renderer.getBaseShape());
                    renderer.setSeriesShapesVisible(i, false);
                    if(seq) {
                        break;
                    }
                }
            }
        }
        for (BigDecimal bigDecimal : entry.getDecimals()) {
            double vol = bigDecimal.doubleValue();
            values.add(vol);
            if(seq) {
                return;
            }
        }
        // One change event is fired after all values of the record are added.
        chart.fireDatasetChanged();
    }
    public synchronized void removeEntry(Long key) {
        keys.remove(key);
        entriesByKey.remove(key);
        // Values are rebuilt from the remaining records, because a removed value may also belong
        // to another record. Removing an absent key changes nothing but still fires an event.
        rebuildValues();
        chart.fireDatasetChanged();
    }
    public int getEntryCount() {
        return entriesByKey.size();
    }
    /**
     * entry is a chart series index; entry - seriesOffset must lie within the key list and point
     * within that record's array, or an IndexOutOfBounds exception is thrown.
     */
    public BigDecimal getValue(int entry, int point) {
        DbRecord record = findEntry(entry);
        BigDecimal[] vols = record.getDecimals();
        return vols[point];
    }
    public int getPointCount(int entry) {
        DbRecord record = findEntry(entry);
        BigDecimal[] vols = record.getDecimals();
        return vols.length;
    }
    public long getTimestamp(int entry) {
        DbRecord record = findEntry(entry);
        return record.getKey();
    }
    public Double getVolatility(int entry, int point) {
        DbRecord record = findEntry(entry);
        BigDecimal value = record.getDecimals()[point];
        // The stored value first passes through the record's own convert, then is converted from
        // per-year into the unit currently selected in ControlRegistry.
        return VolConverter.convert(record.convert(value.doubleValue()),
                Volatility.VolUnit.PerYear, ControlRegistry.getInstance().getVolUnit());
    }
    /**
     * Returns the live set, which changes with later adds and removes, unlike getKeys.
     */
    public synchronized TreeSet getValues() {
        return values;
    }
    /** The strikes of all entries, as a copy. */
    public synchronized TreeSet getKeys() {
        return new TreeSet(values);
    }
    private synchronized void rebuildValues() {
        // In sequence mode only the first value of each record is collected, and the rebuild stops
        // at the first record that has no values.
        boolean seq = PlotModeSettings.sequence != 0;
        values.clear();
        for (Object recordObj : entriesByKey.values()) {
            DbRecord record = (DbRecord) recordObj;
            BigDecimal[] decimals = record.getDecimals();
            if(seq && decimals.length == 0) {
                return;
            }
            for (BigDecimal bigDecimal : decimals) {
                double value = bigDecimal.doubleValue();
                values.add(value);
                if(seq) {
                    break;
                }
            }
        }
    }
    /**
     * Example: with seriesOffset 5, entry 7 gives index 2, which selects the record with the
     * third-smallest key.
     */
    private DbRecord findEntry(int entry) {
        int index = toEntryIndex(entry);
        Object keyobj = keys.get(index);
        return (DbRecord) entriesByKey.get(keyobj);
    }
    private int toEntryIndex(int entry) {
        return entry - seriesOffset;
    }
}
