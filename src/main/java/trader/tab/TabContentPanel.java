package trader.tab;

/**
 * The content panel of a tab that lays out its own view.
 */
public class TabContentPanel extends TabPanel {
}
