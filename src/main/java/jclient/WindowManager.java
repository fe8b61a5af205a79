package jclient;

public class WindowManager {

    private feature.activitymonitor.ActivityMonitors activityMonitors = new feature.activitymonitor.ActivityMonitors();

    public feature.activitymonitor.ActivityMonitors getActivityMonitors() {
        return activityMonitors;
    }

    public void setActivityMonitors(feature.activitymonitor.ActivityMonitors activityMonitors) {
        this.activityMonitors = activityMonitors;
    }

    private final talrenex.TradesFrame tradesFrame = new talrenex.TradesFrame();

    public talrenex.TradesFrame getTradesFrame() {
        return tradesFrame;
    }

    private jclient.Windows windows;

    public jclient.Windows getWindows() {
        return windows;
    }

    public void setWindows(jclient.Windows windows) {
        this.windows = windows;
    }

    private jclient.TicketWindows ticketWindows = new jclient.TicketWindows();

    public jclient.TicketWindows getTicketWindows() {
        return ticketWindows;
    }

    public void setTicketWindows(jclient.TicketWindows ticketWindows) {
        this.ticketWindows = ticketWindows;
    }

    private jclient.AdTool adTool = new jclient.AdTool();

    public jclient.AdTool getAdTool() {
        return adTool;
    }

    public void setAdTool(jclient.AdTool adTool) {
        this.adTool = adTool;
    }
}
