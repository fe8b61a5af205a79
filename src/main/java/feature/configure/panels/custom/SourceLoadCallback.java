package feature.configure.panels.custom;

import jclient.AppContext;

import feature.rss.newswire.NewsSelection;

/** The products of a news source were received: the source is registered with the session. */
class SourceLoadCallback implements Runnable {

    final NewsSelection source;

    SourceLoadCallback(NewsSelection source) {
        this.source = source;
    }

    public void run() {
        // The source is registered when the callback runs, not when it is built.
        AppContext.getInstance().getNewsManager().getSourceRegistry().register(source);
    }
}
