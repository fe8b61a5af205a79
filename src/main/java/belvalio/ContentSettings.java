package belvalio;

/**
 * The settings a page's content keeps: the name of the layout of its table, "Default" until the
 * user picks another.
 */
public class ContentSettings implements mivalia.DontObfuscate {
    public static final String DEFAULT_LAYOUT = "Default";

    private String layoutName = DEFAULT_LAYOUT;

    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        // A null name resets the layout to Default, so getLayoutName never returns null.
        this.layoutName = layoutName == null ? DEFAULT_LAYOUT : layoutName;
    }
}
