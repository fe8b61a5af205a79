package trader.quotedetails;

/**
 * The look a quote details window gives its panels, named by a theme key such as "Classic".
 */
public class QuoteTheme {

    private final QuoteDetails owner;
    /**
     * Null until a key is set.
     */
    private String themeKey;

    public QuoteTheme(QuoteDetails owner) {
        this.owner = owner;
    }

    public QuoteDetails getOwner() {
        return owner;
    }

    public String getThemeKey() {
        return themeKey;
    }

    public void setThemeKey(String themeKey) {
        this.themeKey = themeKey;
    }
}
