package jclient;

public class ClientWindow extends trader.tab.TradeWindow {

    public ClientWindow(String title) {
        super(title);
    }


    /**
     * Both names stay null until set; neither is derived from the title.
     */
    private String groupName;
    private String viewName;

    /** The name of the window group the window belongs to. */
    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /** The name of the view the window shows. */
    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }
}
