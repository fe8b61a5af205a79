/*
 * Three on/off flags for one exchange group, saying whether top-of-book, depth and history data
 * are enabled. The class offers lookup by DataType, copying and value equality.
 */
package rallero;

import rallero.EsignalUtilities.DataType;

import mivalia.DontObfuscate;

public class ESignalExchangeSettings implements DontObfuscate, Cloneable {
    
    private boolean m_top;
    private boolean m_depth;
    private boolean m_hist;
    
    public boolean getTop() {
        return m_top;
    }
    
    public boolean getDepth() {
        return m_depth;
    }
    
    public boolean getHistory() {
        return m_hist;
    }
    
    public void setTop(boolean top) {
        m_top = top;
    }
    
    public void setDepth(boolean depth) {
        m_depth = depth;
    }
    
    public void setHistory(boolean hist) {
        m_hist = hist;
    }
    
    /**
     * New settings allow top and depth but not history.
     */
    public ESignalExchangeSettings() {
        m_top = true;
        m_depth = true;
        m_hist = false;
    }
    
    /**
     * Copies the three flag values, so later changes to either object do not affect the other.
     */
    public ESignalExchangeSettings(ESignalExchangeSettings other) {
        copyFrom(other);
    }
    
    public void copyFrom(ESignalExchangeSettings src) {
        m_top = src.getTop();
        m_depth = src.getDepth();
        m_hist = src.getHistory();
    }
    
    /**
     * Any DataType other than the three handled here, including null, yields false.
     */
    public boolean isEnabledFor(DataType type) {
        if (type == DataType.TOP)
            return m_top;
        if (type == DataType.DEPTH)
            return m_depth;
        if (type == DataType.HISTORY)
            return m_hist;
        return false;
    }
    
    @Override
    public String toString() {
        return "{top=" +m_top+ " depth=" +m_depth+ " hist=" +m_hist+ "}";
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if ( !(obj instanceof ESignalExchangeSettings) )
            return false;
        ESignalExchangeSettings rhs = (ESignalExchangeSettings)obj;
        return m_depth == rhs.m_depth
            && m_top == rhs.m_top
            && m_hist == rhs.m_hist;
    }

    /**
     * Turns every data type off, which is the state DEFAULT in ESignalSecSettings starts from.
     */
    public void clear() {
        m_depth = m_top = m_hist = false;
    }
    
}
