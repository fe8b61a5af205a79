package trader.action;

import trader.common.Icon2;

/** An action of a frame that calls, by name, a method without arguments on the frame. */
public class FrameAction extends MethodAction {

    public FrameAction(Object frame, String labelKey, Icon2 icon, String methodName) {
        super(frame, labelKey, icon, methodName);
    }

    public FrameAction(Object frame, String labelKey, Icon2 icon, String methodName, Class hotkeyActionClass) {
        // The class names the hotkey action this stands for, so its key can be shown in menus.
        super(frame, labelKey, icon, methodName, hotkeyActionClass);
    }
}
