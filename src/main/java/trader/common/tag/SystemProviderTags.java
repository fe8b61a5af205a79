package trader.common.tag;

/** Text tags of the news providers. Each tag's key is its field name. */
public final class SystemProviderTags {
    /**
     * The lookup uses the key string, so it must stay equal to the field name.
     */
    public static final ActionTag SYSTEM_NEWS = new ActionTag("SYSTEM_NEWS");

    private SystemProviderTags() {
    }
}
