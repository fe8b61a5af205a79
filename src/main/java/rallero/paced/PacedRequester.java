package rallero.paced;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPInputStream;

import org.w3c.dom.Element;

import jclient.AppContext;

import rallero.HmdsRequestType;

import solleza.xml.CancelQuery;
import solleza.xml.Query;
import solleza.xml.QueryResponse;

import jutils.StringUtils;

/**
 * Sends requests of one kind to the historical data service at a limited pace: at most the given
 * number in each interval, the others waiting in turn. Each request is known by the id of its
 * query; its answer comes back through receive, is turned into a result by the subclass and
 * handed to the request's handler. Stand-in part: the historical data farm connection is not part
 * of this program, so send only keeps the query as sent.
 */
public abstract class PacedRequester {

    private final HmdsRequestType requestType;
    private final int limit;
    private final int intervalMillis;
    /**
     * Requests in the order they were submitted; they are sent strictly first in, first out.
     */
    private final LinkedList<Pending> waiting = new LinkedList<Pending>();
    /**
     * Sent requests by query id; an answer or a cancel removes the entry, so each id is answered
     * at most once.
     */
    private final Map<String, Pending> sent = new HashMap<String, Pending>();
    /**
     * Times of the sends still inside the interval, oldest first; their count is what the limit is
     * checked against.
     */
    private final LinkedList<Long> sendTimes = new LinkedList<Long>();
    private final List<Query> sentQueries = new ArrayList<Query>();
    private Timer timer;
    private boolean pumpScheduled;

    protected PacedRequester(HmdsRequestType requestType, int limit, int intervalMillis) {
        this.requestType = requestType;
        // At least 1: with 0 nothing would ever be sent, and the wait computed in pump would read
        // from an empty list.
        this.limit = Math.max(1, limit);
        this.intervalMillis = intervalMillis;
    }

    public HmdsRequestType getRequestType() {
        return requestType;
    }

    protected AppContext application() {
        return AppContext.getInstance();
    }

    /** The result given for a request whose answer could not be read. */
    protected abstract Object defaultResult();

    /** The response header of an answer, read from its XML. */
    protected abstract QueryResponse createResponse(Element xml);

    /** Turns the data of an answer into the request's result. */
    protected abstract Object processResponse(PacedRequest request, QueryResponse response, byte[] data) throws Exception;

    /**
     * Queues the request; it is sent as soon as the pace allows. Returns the id its answer and a
     * cancel are known by.
     */
    protected String submit(PacedRequest request, PacedRequestHandler handler) {
        Query query = request.createQuery();
        Pending pending = new Pending(query.getId(), request, query, handler);
        synchronized (this) {
            waiting.add(pending);
        }
        if (handler != null) {
            // The id is in the status text before the query can go out.
            handler.setStatusText(pending.id);
        }
        pump();
        return pending.id;
    }

    /** Hands a result to the handler; cached says it was answered without a request. */
    protected void publish(PacedRequestHandler handler, Object result, boolean cached) {
        if (handler != null) {
            handler.onResponse(result);
        }
    }

    /** Drops the request: a waiting one is not sent, a sent one is cancelled at the service. */
    protected void cancelRequest(String id) {
        Pending pending = null;
        boolean wasSent;
        synchronized (this) {
            pending = sent.remove(id);
            wasSent = pending != null;
            if (!wasSent) {
                for (Iterator<Pending> it = waiting.iterator(); it.hasNext();) {
                    Pending p = it.next();
                    if (StringUtils.areEqual(p.id, id)) {
                        it.remove();
                        pending = p;
                        break;
                    }
                }
            }
        }
        // Only a sent request needs a cancel at the service; a waiting one is just removed, and
        // its handler is not told.
        if (wasSent) {
            send(pending.request.createCancelQuery());
        }
    }

    /** The answer to the request with the id, with no response header of its own. */
    protected void receive(String id, byte[] data) {
        QueryResponse response = new QueryResponse();
        response.setId(id);
        receive(response, data);
    }

    /** The answer whose header is the given XML. */
    protected void receive(Element xml, byte[] data) {
        receive(createResponse(xml), data);
    }

    private void receive(QueryResponse response, byte[] data) {
        Pending pending;
        synchronized (this) {
            pending = sent.remove(response.getId());
        }
        // Answers for unknown, cancelled or already answered ids are dropped.
        if (pending == null) {
            return;
        }
        // An answer with error text fails the request without its data being processed.
        if (StringUtils.isNotEmpty(response.getErrorText())) {
            if (pending.handler != null) {
                pending.handler.onFailure(response.getErrorText());
            }
            return;
        }
        Object result;
        try {
            result = processResponse(pending.request, response, data);
        } catch (Exception x) {
            StringUtils.err(x);
            result = defaultResult();
        }
        publish(pending.handler, result, false);
    }

    /** The data of an answer as sent, unzipped when it comes zipped. */
    protected byte[] unpack(byte[] data) throws IOException {
        // Null data, or data without the two gzip header bytes, is returned unchanged.
        if (data == null || data.length < 2 || (data[0] & 0xff) != 0x1f || (data[1] & 0xff) != 0x8b) {
            return data;
        }
        InputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** Sends the waiting requests the pace allows now, and comes back for the rest. */
    private void pump() {
        List<Pending> toSend = new ArrayList<Pending>();
        long delay = 0;
        synchronized (this) {
            long now = System.currentTimeMillis();
            // Send times older than the interval no longer count against the limit.
            while (!sendTimes.isEmpty() && now - sendTimes.getFirst() >= intervalMillis) {
                sendTimes.removeFirst();
            }
            while (!waiting.isEmpty() && sendTimes.size() < limit) {
                Pending pending = waiting.removeFirst();
                sent.put(pending.id, pending);
                sendTimes.add(now);
                toSend.add(pending);
            }
            // Only one timer wake-up is pending at a time; when requests remain, sendTimes holds
            // limit entries, so getFirst is safe.
            if (!waiting.isEmpty() && !pumpScheduled) {
                pumpScheduled = true;
                // Waits until the oldest counted send leaves the window. Example: limit 2,
                // interval 1000, sends at 0 and 100, now 100: the delay is 1000 - 100 = 900. It is
                // at least 1 ms, which matters when intervalMillis is 0 or less.
                delay = Math.max(1, intervalMillis - (now - sendTimes.getFirst()));
            }
        }
        // Sent outside this object's lock, so a slow send does not hold up submit, cancel or
        // receive.
        for (Pending pending : toSend) {
            send(pending.query);
        }
        if (delay > 0) {
            timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (PacedRequester.this) {
                        // Cleared before pumping again, so that pass can schedule the next
                        // wake-up.
                        pumpScheduled = false;
                    }
                    pump();
                }
            }, delay);
        }
    }

    /** The timer that sends the requests that had to wait, made when one first has to. */
    private synchronized Timer timer() {
        if (timer == null) {
            // A daemon thread, so waiting requests do not keep the JVM alive.
            timer = new Timer("PacedRequester", true);
        }
        return timer;
    }

    /**
     * Hands the query to the historical data service. The connection to that service is not part
     * of this program: the query is kept as sent, and its answer is expected through receive.
     */
    protected void send(Query query) {
        // sentQueries has its own lock, separate from the pacing state.
        synchronized (sentQueries) {
            sentQueries.add(query);
        }
    }

    /** A cancel of a sent request, for the historical data service. */
    protected void send(CancelQuery cancel) {
        synchronized (sentQueries) {
            for (Iterator<Query> it = sentQueries.iterator(); it.hasNext();) {
                if (StringUtils.areEqual(it.next().getId(), cancel.getRequestId())) {
                    it.remove();
                }
            }
        }
    }

    private static final class Pending {
        final String id;
        final PacedRequest request;
        final Query query;
        final PacedRequestHandler handler;

        Pending(String id, PacedRequest request, Query query, PacedRequestHandler handler) {
            this.id = id;
            this.request = request;
            this.query = query;
            this.handler = handler;
        }
    }
}
