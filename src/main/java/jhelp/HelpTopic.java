package jhelp;

import jtoolbar.ToolbarPanel2;

/** One help id, from which a help button for a toolbar is made. */
public class HelpTopic {
    private final String id;

    public HelpTopic(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** A toolbar button that shows the help of this id. */
    public ToolbarPanel2 createButton() {
        // The id goes to the help manager as given, with no look-up here.
        return HelpManager.createHelpAction(id).createToolbarPanel();
    }
}
