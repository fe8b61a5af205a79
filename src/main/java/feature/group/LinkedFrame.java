package feature.group;

import jclient.AppContext;

import trader.common.HelpTopics;
import trader.common.Icon2;

/**
 * A grouped frame with a help topic.
 */
public abstract class LinkedFrame extends GroupableFrame {
    private final HelpTopics helpTopic;

    protected LinkedFrame(AppContext context, String title, String name, Icon2 icon, HelpTopics helpTopic) {
        // Unlike GroupedFrame, the name is given apart from the title.
        super(context, title, name, icon);
        this.helpTopic = helpTopic;
    }

    public HelpTopics getHelpTopic() {
        return helpTopic;
    }
}
