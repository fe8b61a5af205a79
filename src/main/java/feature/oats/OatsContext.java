package feature.oats;

import feature.oats.data.ReportList;
import feature.oats.data.ReportStore;

import java.awt.event.MouseEvent;

import belvalio.IContentProvider;

/**
 * What the OATS report views share: the report store and its sorted list, the content their
 * tables are profiled in, and the handler of their right-click popup.
 */
public class OatsContext {
    /** Shows the popup of a report table. */
    public interface PopupHandler {
        void showPopup(MouseEvent event);
    }

    private final ReportList m_reportList = new ReportList();
    /**
     * Field initializers run in order, and this store is built from m_reportList, so the two lines
     * must stay in this order.
     */
    private final ReportStore m_reportStore = new ReportStore(m_reportList);
    private final IContentProvider m_contentProvider;
    /**
     * Starts as a handler that does nothing, so popups can be shown before a handler is set.
     * setPopupHandler does not reject null.
     */
    private PopupHandler m_popupHandler = event -> { };

    public OatsContext(IContentProvider contentProvider) {
        m_contentProvider = contentProvider;
    }

    public ReportList getReportList() {
        return m_reportList;
    }

    public ReportStore getReportStore() {
        return m_reportStore;
    }

    public IContentProvider getContentProvider() {
        return m_contentProvider;
    }

    public PopupHandler getPopupHandler() {
        return m_popupHandler;
    }

    public void setPopupHandler(PopupHandler popupHandler) {
        m_popupHandler = popupHandler;
    }
}
