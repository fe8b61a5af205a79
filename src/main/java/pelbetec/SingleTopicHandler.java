package pelbetec;

import elrelin.RegistrationDelegate;

import jclient.ChooserDialog;
import jclient.ContractEntry;

/**
 * Waits for the components of the one topic used without the news feature and opens the topic
 * chooser on them; it does not look for a remembered answer.
 */
class SingleTopicHandler extends TickFlags {

    /**
     * The null request list means no remembered answer is looked up.
     */
    SingleTopicHandler(ContractEntry entry, ChooserDialog topicChooser, boolean futureOption, RegistrationDelegate delegate) {
        super(entry, topicChooser, futureOption, delegate, null);
    }
}
