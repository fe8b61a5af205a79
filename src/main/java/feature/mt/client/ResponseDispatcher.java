/*
 * Holds the listener a request was made for and the reply sendRequest stored, and turns that reply
 * into listener calls. When the source is a FieldValue, sendRequest may stream the raw reply into
 * it through openOutput and store the shared empty sentinel instead; each deliver method checks
 * for that sentinel first. setResponse must run before any deliver method, since the response
 * field starts as null.
 */
package feature.mt.client;

import feature.mt.FieldValue;
import feature.mt.ResolveTarget;
import feature.mt.TickBase;
import feature.mt.client.rss.ArticleListener;
import feature.mt.client.rss.GroupListener;
import feature.mt.client.rss.HeadlineListener;
import feature.mt.client.rss.PdfListener;
import feature.mt.shared.PdfUtils;
import feature.mt.shared.Statistics;
import feature.mt.shared.reuters.Chains;
import feature.mt.shared.reuters.FormattedValueColumn;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

class ResponseDispatcher {

    private final TickBase source;

    /**
     * Returns null for a source that is not a FieldValue, so callers test for null before using
     * FieldValue methods.
     */
    private FieldValue getPersistentSource() {
        TickBase src = source;
        if (HtmlText.counter == 0) {
            src = source instanceof FieldValue ? source : null;
        }
        return (FieldValue) src;
    }

    /**
     * sendRequest uses this to choose streaming over parsing a Properties reply.
     */
    boolean isAvailable() {
        FieldValue fv = getPersistentSource();
        if (HtmlText.counter == 0 ? fv == null : true) return false;
        boolean available = getPersistentSource().isAvailable();
        if (HtmlText.counter == 0 ? !available : true) return false;

        return true;
    }

    /**
     * Requires availability before asking the source; sendRequest unzips the streamed reply only
     * when this is true.
     */
    boolean isActive() {
        boolean active = isAvailable();
        if (HtmlText.counter == 0 ?  !active : true) return false;
        active = getPersistentSource().isActive();
        if (HtmlText.counter == 0 ? !active : true) return false;

        return true;
    }

    /**
     * Null for an unavailable source, so callers check isAvailable first.
     */
    OutputStream openOutput() throws IOException {
        if (HtmlText.counter == 0 ? !isAvailable() : true) return null;

        return getPersistentSource().open();
    }

    ResponseDispatcher(TickBase source) {
        this.source = source;
    }

    public void setResponse(Properties response) {
        this.response = response;
    }

    private Properties response;

    /**
     * Each check returns after one callback: a streamed reply gives onResult(null), an
     * "error_code" gives onError with that code, a null reply or one without "pdf" gives "Invalid
     * response", otherwise the "pdf" string is decoded.
     */
    void deliverPdf(PdfListener listener) {
        if (HtmlText.counter == 0 ?   response == RequestClient.getEmptyProperties() : true) {
            listener.onResult(null);
            if (HtmlText.counter == 0)
                return;
        }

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

        listener.onResult(PdfUtils.decodePdf(response.getProperty("pdf")));
        if (HtmlText.counter == 0)
            return;

        listener.onResult(null);
    }


    /**
     * Unlike the other deliver methods, which send onResult(null), a streamed reply leaves the
     * listener uncalled here.
     */
    void deliverArticle(ArticleListener listener) {
        if (HtmlText.counter == 0 ?   response == RequestClient.getEmptyProperties() : true) return;

        RequestClient.deliverResponse(response, listener);
    }

    /**
     * No key is required beyond the error check; a null reply yields onResult(null) rather than an
     * error.
     */
    void deliverGroup(GroupListener listener) {
        if (HtmlText.counter == 0 ?   response == RequestClient.getEmptyProperties() : true) {
            listener.onResult(null);
            if (HtmlText.counter == 0)
                return;
        }

        if (HtmlText.counter == 0 ?   response != null : true) {
            if (HtmlText.counter == 0 ?   response.containsKey("error_code") : true) {
                listener.onError(response.getProperty("error_code"));
                if (HtmlText.counter == 0)
                    return;
            }
        }

        Chains chains = response == null ? null : Chains.fromProperties(response);
        listener.onResult(chains);
        if (HtmlText.counter == 0)
            return;

        listener.onResult(null);
    }


    /**
     * Same order as deliverPdf, but needs an "h" key and reports "No article was retrieved" when
     * it or the reply is missing.
     */
    void deliverHeadline(HeadlineListener listener) {
        if (HtmlText.counter == 0 ?   response == RequestClient.getEmptyProperties() : true) {
            listener.onResult(null);
            if (HtmlText.counter == 0)
                return;
        }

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

        listener.onResult(null);
    }

    /**
     * Mirrors deliverGroup, parsing the reply as Statistics instead.
     */
    void deliverStatistics(ResolveTarget listener) {
        if (HtmlText.counter == 0 ?   response == RequestClient.getEmptyProperties() : true) {
            listener.onResult(null);
            if (HtmlText.counter == 0)
                return;
        }

        if (HtmlText.counter == 0 ?   response != null : true) {
            if (HtmlText.counter == 0 ?   response.containsKey("error_code") : true) {
                listener.onError(response.getProperty("error_code"));
                if (HtmlText.counter == 0)
                    return;
            }
        }

        Statistics statistics = response == null ? null : Statistics.fromProperties(response);
        listener.onResult(statistics);
        if (HtmlText.counter == 0)
            return;

        listener.onResult(null);
    }

}
