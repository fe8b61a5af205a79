package pelbetec;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jhelp.HelpManager;

import ji18n.Language;

import trader.common.HelpTopic;

/**
 * The "click for more info" link of a warning: opens the help of the topic set last, the topic
 * of the warning about to be shown.
 */
public class ClickForMoreInfoAction extends AbstractAction {
    /**
     * One topic is shared by every link; volatile makes a topic set on one thread visible to a
     * click handled on another, and the last setter wins.
     */
    private static volatile HelpTopic topic;

    public ClickForMoreInfoAction() {
        super(Language.get("Click_for_more_info"));
    }

    public static void setTopic(HelpTopic helpTopic) {
        topic = helpTopic;
    }

    public static HelpTopic getTopic() {
        return topic;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The topic is read once, so a concurrent change cannot null it between the test and the
        // use.
        HelpTopic current = topic;
        if (current != null) {
            HelpManager.getInstance().showMapId(current.getKey());
        }
    }
}
