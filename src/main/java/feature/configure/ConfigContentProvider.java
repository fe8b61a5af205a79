package feature.configure;

import belvalio.AbstractContent;
import belvalio.DefaultContent;
import belvalio.IContentProvider;

import jclient.AppContext;

/**
 * The content the configuration window's split pane keeps its settings in.
 */
class ConfigContentProvider implements IContentProvider {
    private final AppContext context;
    /**
     * Made once per provider, so every getContent call returns the same content.
     */
    private final AbstractContent content = new DefaultContent();

    ConfigContentProvider(AppContext context) {
        this.context = context;
    }

    public AbstractContent getContent() {
        return content;
    }
}
