package feature.group;

import java.awt.Frame;

import jclient.AppContext;

import trader.common.FrameCategory;
import trader.common.Icon2;
import trader.common.tag.ActionTag;

/**
 * A grouped frame opened over a parent frame.
 */
public abstract class GroupedFrame extends GroupableFrame {
    private final Frame parentFrame;
    private final FrameCategory category;

    protected GroupedFrame(AppContext context, String title, Frame parentFrame, Icon2 icon, FrameCategory category) {
        // The title is also passed as the frame's name.
        super(context, title, title, icon);
        this.parentFrame = parentFrame;
        this.category = category;
    }

    public Frame getParentFrame() {
        return parentFrame;
    }

    public FrameCategory getCategory() {
        return category;
    }

    @Override
    protected boolean canClose() {
        // Subclasses decide by overriding confirmClose; by default the frame may always close.
        return confirmClose();
    }

    @Override
    protected void onWindowClosing(boolean userAction, int reason) {
        // Closing the window takes the same path as an ended connection, so one override of
        // onConnectionClosed covers both.
        onConnectionClosed(userAction, reason);
    }

    /** Whether the frame may close now. */
    protected boolean confirmClose() {
        return true;
    }

    /** Closes the frame, when the user closes it or its connection ends. */
    protected void onConnectionClosed(boolean serverIsAlive, int closeValue) {
        // The frame is disposed whatever the arguments.
        dispose();
    }

    /** Shows the frame's content again after its configuration changed. */
    public void reloadContent() {
    }

    public ActionTag getActionTag() {
        return getTag();
    }
}
