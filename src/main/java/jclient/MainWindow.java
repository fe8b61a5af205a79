package jclient;

public class MainWindow extends MainFrame {

    public MainWindow(String title) {
        super(title);
    }

    private feature.activityindicator.ActivityIndicatorPanel activityIndicatorPanel;

    public feature.activityindicator.ActivityIndicatorPanel getActivityIndicatorPanel() {
        return activityIndicatorPanel;
    }

    public void setActivityIndicatorPanel(feature.activityindicator.ActivityIndicatorPanel activityIndicatorPanel) {
        this.activityIndicatorPanel = activityIndicatorPanel;
        // The panel reaches the title pane only if one exists now. Otherwise it is only stored,
        // and a title pane made later does not get it here.
        veldaren.plaf.BladeTitlePane titlePane = veldaren.plaf.BladeTitlePane.findFor(this);
        if (titlePane != null) {
            titlePane.setActivityIndicator(activityIndicatorPanel);
        }
    }

    /**
     * Starts with default window settings rather than null.
     */
    private jclient.WindowSettings windowSettings = new jclient.WindowSettings();

    public jclient.WindowSettings getWindowSettings() {
        return windowSettings;
    }

    public void setWindowSettings(jclient.WindowSettings windowSettings) {
        this.windowSettings = windowSettings;
    }
}
