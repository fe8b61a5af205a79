package trader.action;

import java.awt.event.ActionEvent;

import ji18n.Language;

import jhelp.HelpManager;

import trader.common.HelpTopics;

/**
 * Opens the help at the topic of a trading window.
 */
public class HelpAction extends TaggedAction {

    private final HelpTopics topic;

    public HelpAction(HelpTopics topic) {
        // The label is looked up in the current language once, when the action is made.
        super(Language.getString("Help"));
        this.topic = topic;
    }

    @Override
    public void execute(ActionEvent e) {
        HelpManager help = HelpManager.getInstance();
        // The help is opened before it is moved to the topic's map id.
        help.openHelp(true);
        help.showMapId(topic.getKey());
    }
}
