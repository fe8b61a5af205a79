package feature.analystaction.ui;

/**
 * Marks a page that shows analyst actions (rating changes); it does not route orders.
 */
public interface AnalystActionPage {
}
