package feature.messages;

/**
 * The messages of the program under their short name: the confirmation messages.
 */
public class Messages extends ConfirmationMessages {

    /** The message under the key, as a tag whose text is the key's translation. */
    public static trader.common.tag.ActionTag lookup(String key) {
        // Makes a new tag on each call, so two lookups of one key give different objects.
        return new trader.common.tag.ActionTag(key);
    }
}
