package rallero.paced;

import java.io.IOException;

import org.w3c.dom.Element;

import jclient.AppContext;

import obtator.jconnection.DisconnectReason;

import rallero.HmdsRequestType;

import solleza.xml.QueryResponse;

/**
 * A paced requester whose queries are answered to a {@link PacedRequestHandler}. The subclass
 * gives the default data, reads the response header and turns the data into its result, and is
 * told of the connection going up, down or stopped.
 */
public abstract class PacedQueryManager extends PacedRequester {

    /**
     * limit and intervalMillis set the pace: at most limit sends in any interval.
     */
    protected PacedQueryManager(HmdsRequestType requestType, int limit, int intervalMillis) {
        super(requestType, limit, intervalMillis);
    }

    protected AppContext app() {
        return application();
    }

    /** The result given when an answer could not be read. */
    protected abstract Object getDefaultData();

    /** The response header of an answer, read from its XML. */
    protected abstract QueryResponse parseElement(Element responseElement);

    /** Turns the data of an answer into the result handed to the handler. */
    public abstract Object parseResponse(PacedRequest request, QueryResponse response, byte[] data) throws Exception;

    public abstract void onConnected();

    public abstract void onDisconnected(DisconnectReason reason);

    public abstract void onStopped();

    /** Queues the query; returns the id its answer and a cancel are known by. */
    protected String submitQuery(PacedRequest request, PacedRequestHandler handler) {
        // The handler's status text is set to the returned id before the query is sent.
        return submit(request, handler);
    }

    protected void cancelQuery(String id) {
        cancelRequest(id);
    }

    /** The answer to the query with the id. */
    protected void processData(String id, byte[] data) {
        receive(id, data);
    }

    /** The payload of an answer as the service sent it (the caller unzips it); never null. */
    protected byte[] decode(byte[] data) throws IOException {
        // A null payload becomes an empty array, so parsers need no null check.
        return data == null ? new byte[0] : data;
    }

    @Override
    protected Object defaultResult() {
        // Used when parseResponse throws; the exception is logged and this result is handed on
        // instead.
        return getDefaultData();
    }

    @Override
    protected QueryResponse createResponse(Element xml) {
        return parseElement(xml);
    }

    @Override
    protected Object processResponse(PacedRequest request, QueryResponse response, byte[] data) throws Exception {
        // Not called for an answer that carries error text; that goes to the handler's onFailure.
        return parseResponse(request, response, data);
    }
}
