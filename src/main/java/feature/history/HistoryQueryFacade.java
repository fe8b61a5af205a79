/*
 * Holds the application context and the history query frame, and construction fails with
 * IllegalArgumentException unless history queries are entitled. The ColumnOwner the constructor
 * creates is not stored here, so the frame stays null until setHistoryQueryFrame is called.
 */
package feature.history;

import jclient.AppContext;

import mivalia.DontObfuscate;

public class HistoryQueryFacade implements DontObfuscate {
    private final AppContext m_control;
    private ColumnOwner m_historyQueryFrame;

    public AppContext getControl() {
        return m_control;
    }

    public ColumnOwner getHistoryQueryFrame() {
        return m_historyQueryFrame;
    }

    public HistoryCsvWriter getHistoryResults() {
        return m_historyQueryFrame.getCsvWriter();
    }

    public void setHistoryQueryFrame(ColumnOwner historyQueryFrame) {
        this.m_historyQueryFrame = historyQueryFrame;
    }

    public HistoryQueryFacade(AppContext control) {
        m_control = control;
        if (!m_control.getEntitlements().isHistoryQueryAllowed()) {
            throw new IllegalArgumentException("not authorised");
        }        
        new ColumnOwner(this);
    }
}
