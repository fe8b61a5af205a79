/*
 * Keeps one OverlineState per OverlineDataType, created on demand through the OverlineModelFactory
 * given at construction, and routes row updates and per-row on/off switches to those states.
 * Turning an overline on creates its state if needed, but turning it off or asking whether it is
 * active never creates one. clearAll and removeOverline dispose of states as they drop them.
 */
package jtable.basic;

import java.util.HashMap;
import java.util.Iterator;

import jtable.jtsrow.JtsRow;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineModel;
import jtable.overline.OverlineState;

public class OverlineMap extends HashMap {
    
    private final OverlineModelFactory modelFactory;
    
    public OverlineMap(OverlineModelFactory modelFactory) {
        super();
        this.modelFactory = modelFactory;
    }
    
    /**
     * When the factory has no model for the type, null is returned and nothing is cached, so the
     * next call asks the factory again.
     */
    public OverlineState getOverline(OverlineDataType type) {
        if (!containsKey(type)) {
            OverlineModel overlineModel = modelFactory.createOverlineModel(type);
            if( overlineModel == null ) return null;
            
            OverlineState state = overlineModel.createState( this.modelFactory );
            // The state is stored under the type the model reports, and later calls find it only
            // when that key equals the requested type.
            super.put(overlineModel.getType(), state);
            return state;
        }
        return (OverlineState)super.get(type);
    }
    
    /**
     * Every existing state sees the row; types never requested are skipped.
     */
    public void updateAll(JtsRow row) {
        Iterator it = this.values().iterator();
        for (;it.hasNext();) {
            OverlineState ol = (OverlineState)it.next();
            ol.update(row);
        }
    }
    
    public void setOverlineAt(int row, OverlineDataType type, boolean on) {
        OverlineState ov = (OverlineState)super.get(type);
        if (ov==null && on) {
            // If this line is on, we must get an overline
            ov = getOverline(type);
        }
        // Turning off a type that has no state, or one the factory cannot build, does nothing.
        if (ov==null) return;
        ov.setActive(row, on);
    }
    
    public void setOverlineFor(JtsRow r, OverlineDataType type, boolean on) {
        OverlineState ov = (OverlineState)super.get(type);
        if (ov==null && on) {
            // if this one is set... we need to get an overline object
            ov = getOverline(type);
        }
        if (ov==null) return;
        ov.setActive(r, on);
    }
    
    /**
     * Each state is disposed of before the map is emptied, and null values are skipped.
     */
    public synchronized void clearAll() {
        for(Object value : values()) {
            OverlineState os = (OverlineState) value;
            if( os == null ) continue;
            os.dispose();
        }
        clear();
    }
    
    public synchronized void removeOverline(OverlineDataType type) {
        OverlineState ol = (OverlineState)super.remove(type);
        if (ol==null) return;
        
        ol.dispose();
    }
    
    public boolean isOverlineActive(JtsRow row, OverlineDataType type) {
        OverlineState ov = (OverlineState)super.get(type);
        // A type with no state counts as inactive, and no state is created for it.
        if (ov==null) return false;
        return ov.isActive(row);
    }
}
