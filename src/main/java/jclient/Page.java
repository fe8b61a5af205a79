package jclient;

/**
 * A page of the client, named by its key (see jclient.page.Pages).
 */
public class Page {

    /** Columns that have their own tooltip. */
    public enum TooltipColumn {
        PMCUSIP
    }

    private final String name;

    public Page(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
