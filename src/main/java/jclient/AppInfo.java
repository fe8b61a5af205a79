package jclient;

/** Facts about the running application shown to the user, such as the title of its dialogs. */
public class AppInfo {

    /** The main frame's title, or an empty string before there is one. */
    public static String getTitle() {
        MainFrame frame = AppContext.getMainFrame();
        // Callers never receive null, whether the frame is missing or has no title yet.
        return frame == null || frame.getTitle() == null ? "" : frame.getTitle();
    }
}
