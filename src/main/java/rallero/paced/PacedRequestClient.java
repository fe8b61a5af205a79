package rallero.paced;

import java.io.IOException;

import org.w3c.dom.Element;

import jclient.AppContext;

import obtator.jconnection.DisconnectReason;

import rallero.HmdsRequestType;

import solleza.xml.QueryResponse;

/**
 * A paced requester whose requests are answered to a {@link RequestListener}. The subclass gives
 * the default result, reads the response header and turns the data into its result, and is told
 * of the connection going up, down or idle.
 */
public abstract class PacedRequestClient extends PacedRequester {

    protected PacedRequestClient(HmdsRequestType requestType, int limit, int intervalMillis) {
        super(requestType, limit, intervalMillis);
    }

    protected AppContext client() {
        return application();
    }

    /** The result given when an answer could not be read. */
    protected abstract Object createDefaultValue();

    /** The response header of an answer, read from its XML. */
    protected abstract QueryResponse createQueryResponse(Element root);

    /** Turns the data of an answer into the result handed to the listener. */
    public abstract Object parseResponseObject(PacedRequest request, QueryResponse response, byte[] data) throws Exception;

    public abstract void onConnected();

    public abstract void onDisconnected(DisconnectReason reason);

    public abstract void onIdle();

    /** Queues the request; returns the id its answer and a cancel are known by. */
    protected String sendRequest(PacedRequest request, RequestListener listener) {
        // A null listener gives no handler, so the answer to the request reaches no one.
        return submit(request, listener == null ? null : new ListenerHandler(listener));
    }

    /** The answer to the request with the id. */
    protected void processResponse(String id, byte[] data) {
        receive(id, data);
    }

    /** The payload of an answer as the service sent it (the caller unzips it); never null. */
    protected byte[] extractData(byte[] data) throws IOException {
        // Null becomes an empty array; any other data is returned as given.
        return data == null ? new byte[0] : data;
    }

    @Override
    protected Object defaultResult() {
        return createDefaultValue();
    }

    @Override
    protected QueryResponse createResponse(Element xml) {
        return createQueryResponse(xml);
    }

    @Override
    protected Object processResponse(PacedRequest request, QueryResponse response, byte[] data) throws Exception {
        return parseResponseObject(request, response, data);
    }

    @Override
    protected void publish(PacedRequestHandler handler, Object result, boolean cached) {
        // Cached answers go straight to onDocumentLoadedObject; every other result goes through
        // the handler's onResponse.
        if (cached && handler instanceof ListenerHandler) {
            ((ListenerHandler) handler).listener.onDocumentLoadedObject(result);
            return;
        }
        super.publish(handler, result, cached);
    }

    /** Hands the answers of one request on to its listener. */
    private static final class ListenerHandler implements PacedRequestHandler<Object> {
        final RequestListener listener;
        /**
         * Holds the request id once submit sets it.
         */
        private String statusText;

        ListenerHandler(RequestListener listener) {
            this.listener = listener;
        }

        @Override
        public String getStatusText() {
            return statusText;
        }

        @Override
        public void setStatusText(String text) {
            statusText = text;
        }

        @Override
        public void onResponse(Object response) {
            listener.onDocumentReceivedObject(response);
        }

        @Override
        public void onResponseChanged(Object response) {
            // A change is reported like a first answer, through onDocumentReceivedObject.
            listener.onDocumentReceivedObject(response);
        }

        @Override
        public void onFailure(String reason) {
            listener.onError(reason);
        }

        /**
         * Nothing to refresh: a listener only hears answers as they come.
         */
        @Override
        public void refresh() {
        }
    }
}
