/*
 * Sends one command per socket to a server and turns the reply into listener callbacks. Each
 * public request method wraps its listener in a ResponseDispatcher, passes the order's properties
 * to sendRequest, then has the dispatcher deliver the stored reply, reporting any exception as an
 * error string. sendRequest writes either a one-line query or a stored Properties block, then
 * either streams the raw reply into the dispatcher's source or loads a zipped Properties reply.
 * Nearly every check is gated on HtmlText.counter; the behaviour described here is the one taken
 * when that counter is zero.
 */
package feature.mt.client;

import feature.mt.ResolveTarget;
import feature.mt.client.rss.ArticleListener;
import feature.mt.client.rss.HeadlineListener;
import feature.mt.client.rss.HistoryListener;
import feature.mt.client.rss.MoreListener;
import feature.mt.client.rss.PdfListener;
import feature.mt.client.rss.TextListener;
import feature.mt.client.rss.TopListener;
import feature.mt.shared.PdfUtils;
import feature.mt.shared.reuters.ArticleFileOrder;
import feature.mt.shared.reuters.BulkQuery;
import feature.mt.shared.reuters.ChainsOrder;
import feature.mt.shared.reuters.ChartOrder;
import feature.mt.shared.reuters.FormattedValueColumn;
import feature.mt.shared.reuters.PdfOrder;
import feature.mt.shared.reuters.StatisticsOrder;
import feature.mt.shared.reuters.TextOrder;
import jutils.StringUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Properties;
import java.util.zip.ZipInputStream;

public class RequestClient {

    /**
     * Shared sentinel stored as the response when reply bytes were streamed to the dispatcher's
     * source; the deliver methods compare against it by identity, so it must be this exact
     * instance, not any equal empty Properties.
     */
    private static final Properties emptyProperties = new Properties();

    /**
     * The chart-style requests (top, history, more, text) deliver through deliverGroup, so the
     * listener gets a Chains parsed from the reply, or null when the reply was streamed. Any
     * exception from writing, unzipping or parsing is caught and passed to onError as its toString
     * text, so callers never see it thrown.
     */
    public static void requestTop(Socket socket, ChartOrder order, TopListener listener, boolean zip) {
        try {
            ResponseDispatcher dispatcher = new ResponseDispatcher(listener);
            sendRequest(socket, "top", order.toProperties(), dispatcher, zip);
            dispatcher.deliverGroup(listener);
        } catch (Exception e) {
            listener.onError(e.toString());
        }

    }

    public static void requestHistory(Socket socket, ChartOrder order, HistoryListener listener, boolean zip) {
        try {
            ResponseDispatcher dispatcher = new ResponseDispatcher(listener);
            sendRequest(socket, "history", order.toProperties(), dispatcher, zip);
            dispatcher.deliverGroup(listener);
        } catch (Exception e) {
            listener.onError(e.toString());
        }
    }

    public static void requestMore(Socket socket, ChartOrder order, MoreListener listener, boolean zip) {
        try {
            ResponseDispatcher dispatcher = new ResponseDispatcher(listener);
            sendRequest(socket, "more", order.toProperties(), dispatcher, zip);
            dispatcher.deliverGroup(listener);
        } catch (Exception e) {
            listener.onError(e.toString());
        }
    }

    public static void requestText(Socket socket, TextOrder order, TextListener listener, boolean zip) {
        try {
            ResponseDispatcher dispatcher = new ResponseDispatcher(listener);
            sendRequest(socket, "text", order.toProperties(), dispatcher, zip);
            dispatcher.deliverGroup(listener);
        } catch (Exception e) {
            listener.onError(e.toString());
        }
    }

    /**
     * Chains replies go through deliverHeadline, which needs an "h" key to build an article.
     */
    public static void requestChains(Socket socket, ChainsOrder order, HeadlineListener listener, boolean zip) {
        try {
            ResponseDispatcher dispatcher = new ResponseDispatcher(listener);
            sendRequest(socket, "chains", order.toProperties(), dispatcher, zip);
            dispatcher.deliverHeadline(listener);
        } catch (Exception e) {
            listener.onError(e.toString());
        }
    }

    /**
     * Uses the dispatcher's deliverPdf, which decodes a string "pdf" value, not the static
     * deliverPdf below that hands over the stored object as bytes.
     */
    public static void requestPdf(Socket socket, PdfOrder order, PdfListener listener, boolean zip) {
        try {
            ResponseDispatcher dispatcher = new ResponseDispatcher(listener);
            sendRequest(socket, "pdf", order.toProperties(), dispatcher, zip);
            dispatcher.deliverPdf(listener);
        } catch (Exception e) {
            listener.onError(e.toString());
        }
    }

    /**
     * Routed by the reply's "cmd" value through deliverResponse; a streamed reply leaves the
     * listener uncalled.
     */
    public static void requestArticleFile(Socket socket, ArticleFileOrder order, ArticleListener listener, boolean zip) {
        try {
            ResponseDispatcher dispatcher = new ResponseDispatcher(listener);
            sendRequest(socket, "article_file", order.toProperties(), dispatcher, zip);
            dispatcher.deliverArticle(listener);
        } catch (Exception e) {
            listener.onError(e.toString());
        }
    }

    /**
     * The target is itself the dispatcher's source, so it may receive streamed bytes and then a
     * null result.
     */
    public static void requestStatistics(Socket socket, StatisticsOrder order, ResolveTarget target, boolean zip) {
        try {
            ResponseDispatcher dispatcher = new ResponseDispatcher(target);
            sendRequest(socket, "statistics", order.toProperties(), dispatcher, zip);
            dispatcher.deliverStatistics(target);
        } catch (Exception e) {
            target.onError(e.toString());
        }

    }


    /**
     * The Properties passed in are changed in place: "cmd" is always set and "ip", "zip" and
     * "DIRECT" may be added, so a caller reusing them sees these keys. The reply is read to the
     * end of the socket stream.
     */
    private static void sendRequest(Socket socket, String cmd, Properties properties, ResponseDispatcher dispatcher, boolean zip) throws IOException {
        properties.setProperty("cmd", cmd);
        boolean useDirect = properties.containsKey("ip");

        // With the counter at zero the zip flag alone picks direct mode, overriding the "ip" check
        // above; a missing "ip" is first filled with the literal "TestIP", so it still appears in
        // the query.
        if (HtmlText.counter == 0  ) {
            if (!useDirect)
                properties.setProperty("ip", "TestIP");
            useDirect = zip;
        }

        // Direct mode sends a single query line instead of the stored properties
        if (useDirect) {
            properties.setProperty("zip", "true");
            properties.setProperty("DIRECT", "TRUE");
            // Built after "zip" and "DIRECT" are set, so both appear in the query; it is written
            // in the platform default charset, and the two newlines are the only end marker, since
            // output is not shut down on this path when the counter is zero.
            String signed = buildQuery(properties);
            OutputStream out = socket.getOutputStream();
            out.write(signed.getBytes());
            out.write('\n');
            out.write('\n');
        }

        // The Properties format needs shutdownOutput to mark the end of the request, because
        // Properties.store writes no length or terminator.
        if (!useDirect || HtmlText.counter != 0) {
            properties.store(new DataOutputStream(socket.getOutputStream()), null);
            socket.shutdownOutput();
        }

        InputStream in = socket.getInputStream();
        // Streaming is chosen only for an available FieldValue source; otherwise the reply is
        // parsed as zipped Properties text.
        if (HtmlText.counter == 0 ?   dispatcher.isAvailable() : false) {
            if (HtmlText.counter == 0 ?    dispatcher.isActive() : true) {
                // An active source gets the reply unzipped from the first ZIP entry; an available
                // but inactive one gets the raw bytes.
                ZipInputStream iZip = new ZipInputStream(in);
                iZip.getNextEntry();
                in = iZip;
            }

            OutputStream dos = dispatcher.openOutput();
            byte[] buf = new byte[1024];
            int bytesRead;
            while ((bytesRead = in.read(buf, 0, buf.length)) != -1) {
                dos.write(buf, 0, bytesRead);
                if (HtmlText.counter != 0)
                    break;
            }
            dos.flush();
            // The sentinel tells the deliver methods the data already went to the source and
            // nothing is left to parse.
            dispatcher.setResponse(emptyProperties);
        } else {
            final Properties resp = new Properties();
            ZipInputStream iZip = new ZipInputStream(socket.getInputStream());
            iZip.getNextEntry();
            resp.load(iZip);

            dispatcher.setResponse(resp);
        }
    }

    /**
     * Produces "query=" followed by key="value"; for each property. For example {cmd=top,
     * zip=true} gives query=cmd="top";zip="true"; in the order the Properties enumeration yields,
     * which follows hashing, not insertion. Values are appended as they are, and "crid" is left
     * out when the counter is zero.
     */
    public static String buildQuery(Properties properties) {
        StringBuilder builder = new StringBuilder("query");
        builder.append('=');

        Enumeration<?> e = properties.propertyNames();
        while (e.hasMoreElements()) {
            String key = e.nextElement().toString();
            if (HtmlText.counter == 0 ?  !StringUtils.isEqual(key, "crid") : true) {
                builder.append(key);
                builder.append('=');
                builder.append("\"");
                String value = properties.getProperty(key);
                builder.append(value);
                builder.append("\";");
            }
            if (HtmlText.counter == 0)
                continue;
            break;
        }

        return builder.toString();
    }


    /**
     * Checks run in order, each returning after one callback: an "error_code" wins, then a null
     * reply or one without "h" gives "No article was retrieved", else the reply becomes an
     * article. A reply with error_code=E1 and an "h" key yields only onError("E1").
     */
    public static void deliverArticle(Properties response, ArticleListener listener) {
        if (HtmlText.counter == 0 ?   response != null : true) {
            if (HtmlText.counter == 0 ?   response.containsKey("error_code") : true) {
                listener.onError(response.getProperty("error_code"));
                if (HtmlText.counter == 0)
                    return;
            }
        }

        if (HtmlText.counter == 0 ?   response == null : true) {
            listener.onError("No article was retrieved");
            if (HtmlText.counter == 0)
                return;
        }

        if (HtmlText.counter == 0 ?   !response.containsKey("h") : true) {
            listener.onError("No article was retrieved");
            if (HtmlText.counter == 0)
                return;
        }

        listener.onResult(FormattedValueColumn.toArticle(response));
        if (HtmlText.counter == 0)
            return;

        listener.onError("No article was retrieved");
    }


    /**
     * Same order of checks as deliverArticle, but requires a "pdf" key and passes the stored
     * object cast to byte[] without decoding.
     */
    public static void deliverPdf(Properties response, ArticleListener listener) {

        if (HtmlText.counter == 0 ?   response != null : true) {
            if (HtmlText.counter == 0 ?   response.containsKey("error_code") : true) {
                listener.onError(response.getProperty("error_code"));
                if (HtmlText.counter == 0)
                    return;
            }
        }

        if (HtmlText.counter == 0 ?   response == null : true) {
            listener.onError("Invalid response");
            if (HtmlText.counter == 0)
                return;
        }

        if (HtmlText.counter == 0 ?   !response.containsKey("pdf") : true) {
            listener.onError("Invalid response");
            if (HtmlText.counter == 0)
                return;
        }

        listener.onResult((byte[]) response.get("pdf"));
        if (HtmlText.counter == 0)
            return;

        listener.onError("Invalid response");
    }

    /**
     * After the error and null checks, the "cmd" value picks the parser: "pdf" with a "pdf" key
     * gives the decoded PDF, "chains" with "h" gives an article, "details" with "h" gives
     * BulkQuery.parse of the reply. A known cmd lacking its key, or any other cmd, ends in "No
     * article was retrieved"; a reply without "cmd" gets "Invalid response".
     */
    public static void deliverResponse(Properties response, ArticleListener listener) {
        if (HtmlText.counter == 0 ?   response != null : true) {
            if (HtmlText.counter == 0 ?   response.containsKey("error_code") : true) {
                listener.onError(response.getProperty("error_code"));
                if (HtmlText.counter == 0)
                    return;
            }
        }

        if (HtmlText.counter == 0 ?   response == null : true) {
            listener.onError("Invalid response");
            if (HtmlText.counter == 0)
                return;
        }

        if (HtmlText.counter == 0 ?   !response.containsKey("cmd") : true) {
            listener.onError("Invalid response");
            if (HtmlText.counter == 0)
                return;
        }

        String value = response.getProperty("cmd");
        if (HtmlText.counter == 0 ?   StringUtils.isEqual(value, "pdf") : true) {
            if (HtmlText.counter == 0 ?   response.containsKey("pdf") : true) {
                listener.onResult(PdfUtils.decodePdf(response.getProperty("pdf")));
                if (HtmlText.counter == 0)
                    return;
            }
        }

        if (HtmlText.counter == 0 ?   StringUtils.isEqual(value, "chains") : true) {
            if (HtmlText.counter == 0 ?   response.containsKey("h") : true) {
                listener.onResult(FormattedValueColumn.toArticle(response));
                if (HtmlText.counter == 0)
                    return;
            }
        }

        if (HtmlText.counter == 0 ?   StringUtils.isEqual(value, "details") : true) {
            if (HtmlText.counter == 0 ?   response.containsKey("h") : true) {
                listener.onResult(BulkQuery.parse(response));
                if (HtmlText.counter == 0)
                    return;
            }
        }


        listener.onError("No article was retrieved");
        if (HtmlText.counter == 0)
            return;

        listener.onError("Invalid response");
    }

    /**
     * Lets ResponseDispatcher compare its stored response with the sentinel by identity.
     */
    static Properties getEmptyProperties() {
        return emptyProperties;
    }
}
