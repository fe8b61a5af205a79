package feature.analystaction.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import feature.analystaction.AnalystActionNavContext;
import feature.analystaction.data.xml.AnalystActionItem;

import jutils.StringUtils;

/**
 * The analyst actions of one action id and day, as read from the service's XML. The session that
 * holds it sets its nav context and the callback that is run when the document is given or
 * updated.
 */
public class AnalystActionDocument implements AnalystActionBatchOwner {

    /** The document of an empty answer. */
    public static final AnalystActionDocument EMPTY = new AnalystActionDocument(0, null, null);

    private final int actionId;
    private final String date;
    /**
     * Filled only through addItem. getItems returns a read-only view that follows later additions.
     */
    private final List items = new ArrayList();
    private String statusMessage;
    private String responseId;
    private AnalystActionNavContext navContext;
    /**
     * Null until set and again after dispose; fireUpdate does nothing while it is null.
     */
    private Runnable updateCallback;

    public AnalystActionDocument(int actionId, String date, String statusMessage) {
        this.actionId = actionId;
        this.date = date;
        this.statusMessage = statusMessage;
    }

    public int getActionId() {
        return actionId;
    }

    /** The day of the actions as yyyyMMdd. */
    public String getDate() {
        return date;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public AnalystActionNavContext getNavContext() {
        return navContext;
    }

    public void setNavContext(AnalystActionNavContext navContext) {
        this.navContext = navContext;
    }

    /** Keeps the callback and runs it later on the event thread, to hand this document on. */
    public void setUpdateCallback(Runnable callback) {
        // Setting the callback also fires it once, so a late subscriber gets the document already
        // held.
        this.updateCallback = callback;
        fireUpdate();
    }

    /** Runs the update callback, as after an item changed. */
    public void fireUpdate() {
        // Read into a local, so a dispose between the check and the call cannot pass null.
        Runnable callback = updateCallback;
        if (callback != null) {
            // Queued rather than run inline; each call queues one run.
            StringUtils.invokeLater(callback);
        }
    }

    public void addItem(AnalystActionItem item) {
        items.add(item);
    }

    public List getItems() {
        return Collections.unmodifiableList(items);
    }

    public void dispose() {
        // Only the callback is dropped; items and nav context stay.
        updateCallback = null;
    }

    @Override
    public String toString() {
        return "AnalystActionDocument[actionId=" + actionId + ", date=" + date + ", items=" + items.size()
                + (statusMessage != null ? ", status=" + statusMessage : "") + "]";
    }
}
