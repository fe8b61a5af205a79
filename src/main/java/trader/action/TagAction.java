package trader.action;

import trader.common.tag.TextKey;

/**
 * An action named by a text key.
 */
public class TagAction extends TaggedAction {

    /**
     * The key goes to the tag constructor, so its text names the action.
     */
    public TagAction(TextKey key) {
        super(key);
    }
}
