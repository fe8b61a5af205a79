package obtator.trader.common.tag;

/**
 * Texts of the login screens.
 */
public class TagList extends ErrorTag {
    /**
     * Key of the login help text.
     */
    public static final TagList LOGIN_HELP = new TagList("Login_help");

    public TagList(String key) {
        super(key);
    }
}
