package trader.quotematrix;

import jclient.page.ScannerLayoutNewKind;
import pelbetec.selection.Context;
import veldaren.wintab.ContractTabHost;
import veldaren.wintab.TabContainer;

/**
 * Builds the quote matrix tab of one content; the built tab keeps the builder as its page, which
 * holds the page's column layout and contract model.
 */
public class QuoteMatrixPageBuilder {

    private final QuoteMatrixContent content;
    private final Context context;
    private final ScannerLayoutNewKind layoutKind = new ScannerLayoutNewKind();
    /**
     * The model gets this builder before the constructor body sets content and context.
     */
    private final QuoteMatrixModel model = new QuoteMatrixModel(this);

    public QuoteMatrixPageBuilder(QuoteMatrixContent content, Context context) {
        this.content = content;
        this.context = context;
    }

    public QuoteMatrixContent getContent() {
        return content;
    }

    public Context getContext() {
        return context;
    }

    /** The column layout of the page; it becomes ready once the page's columns are known. */
    public ScannerLayoutNewKind getLayoutKind() {
        return layoutKind;
    }

    public QuoteMatrixModel getModel() {
        return model;
    }

    public QuoteMatrixTab build() {
        TabContainer container = new TabContainer(new ContractTabHost(null));
        QuoteMatrixTab tab = new QuoteMatrixTab(container, content, context);
        // The tab keeps this builder as its page; ContentUpdater reads the layout kind through it.
        tab.setPage(this);
        // the page's columns are known now
        layoutKind.setReady();
        return tab;
    }
}
