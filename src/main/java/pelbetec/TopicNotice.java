package pelbetec;

import java.awt.KeyboardFocusManager;

import jutils.StringUtils;

/**
 * Tells the user that no enabled, active news source carries a topic; run on the event thread.
 */
class TopicNotice implements Runnable {
    private final String topicName;

    TopicNotice(String topicName) {
        this.topicName = topicName;
    }

    /**
     * Parented to whatever window is active at run time; the topic name goes into the message as
     * it is.
     */
    @Override
    public void run() {
        StringUtils.showWarning(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
            "No enabled, active news source carries the topic " + topicName + ".");
    }
}
