package trader.option;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import belvalio.WindowGroup;

import trader.common.quote.QuoteModel;

/**
 * The window link group of an option trader: the colour group it follows, and the quote models
 * that show the group's contracts.
 */
public class OptionLinkGroup {
    /**
     * Copy-on-write, so the models can be iterated while others attach or detach. getModels hands
     * out this live list.
     */
    private final List<QuoteModel> models = new CopyOnWriteArrayList<QuoteModel>();
    private WindowGroup group = WindowGroup.GROUP_NONE;

    public void attach(QuoteModel model) {
        if (model != null && !models.contains(model)) {
            models.add(model);
        }
    }

    public void detach(QuoteModel model) {
        models.remove(model);
    }

    public List<QuoteModel> getModels() {
        return models;
    }

    public WindowGroup getGroup() {
        return group;
    }

    public void setGroup(WindowGroup group) {
        // Null is stored as GROUP_NONE, so group is never null.
        this.group = group != null ? group : WindowGroup.GROUP_NONE;
    }

    /** Whether the option trader follows a colour group. */
    public boolean isLinked() {
        // GROUP_UNKNOWN counts as unlinked, the same as GROUP_NONE.
        return group != WindowGroup.GROUP_NONE && group != WindowGroup.GROUP_UNKNOWN;
    }
}
