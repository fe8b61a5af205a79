package trader.action;

import ji18n.Language;

import trader.common.Icon2;

/**
 * An action that calls, by name, a method without arguments on its target, with a tooltip from
 * the language key.
 */
public class ReflectiveAction extends MethodAction {

    public ReflectiveAction(Object target, String labelKey, Icon2 icon, String methodName, String tooltipKey) {
        super(target, labelKey, icon, methodName);
        // The tooltip is looked up once, when the action is made, so a later language change won't
        // update it.
        setTooltip(Language.get(tooltipKey));
    }
}
