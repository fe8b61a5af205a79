package feature.analystaction;

/**
 * The tab that shows analyst actions; it gives the content the tab's model starts from.
 */
public interface AnalystActionHost {

    /**
     * The tab's model starts from the region and period of this content.
     */
    AnalystActionContent getContent();
}
