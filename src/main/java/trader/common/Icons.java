package trader.common;

import obtator.trader.common.MessageIcon;

/** Icons of the order entry, blotter, news and selector panels, most of them from the catalogue. */
public final class Icons {
    /**
     * Most entries are the catalogue's own instances and share their cached image. The MessageIcon
     * ones are built here at 16 pixels, and ImageLoaderTask does not build them ahead, since it
     * walks only ImageCatalog's fields.
     */
    public static final Icon2 COMPLETED_ORDERS = ImageCatalog.COMPLETED_ORDERS;
    public static final Icon2 PRIMARY_ICON = ImageCatalog.PRIMARY_ICON;
    public static final Icon2 SHOW_BUTTONS_ICON = ImageCatalog.showButtonsPanelIcon;
    public static final Icon2 RECALL_ICON = new MessageIcon("recall", 16);
    public static final Icon2 EXTRA_ICON = new MessageIcon("extra", 16);
    public static final Icon2 configIcon = ImageCatalog.configurationIcon;
    public static final Icon2 editIcon = ImageCatalog.EDIT_ICON;
    public static final Icon2 newsIcon = ImageCatalog.newsIcon;
    public static final Icon2 defaultNewsIcon = ImageCatalog.news12Icon;
    public static final Icon2 algoSummary = new MessageIcon("algo_summary", 16);
    public static final Icon2 algoSummaryAlternate = new MessageIcon("algo_summary_alternate", 16);
    public static final Icon2 modifier = new MessageIcon("modifier", 16);
    public static final Icon2 quantityUpper = new MessageIcon("quantity_upper", 16);
    public static final Icon2 quantityLower = new MessageIcon("quantity_lower", 16);

    private Icons() {
    }
}
