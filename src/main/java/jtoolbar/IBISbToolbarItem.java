/*
 * A persistent toolbar item whose component, in the large, normal and menu forms alike, is a
 * ToolbarPanel holding one launch item and an array of tool items. Only the two trailing flags
 * passed to the panel differ between the three forms. The icon comes from the workspace helper's
 * alternate style for the client instance instead of from an image file. On deserialization the
 * item is replaced by the static JtsToolbar item accepted by an ItemMatcher, or by the shared
 * separator when none is found or the search throws.
 */
package jtoolbar;

import java.awt.Component;
import java.awt.Font;

import ji18n.Language;

import jclient.page.WorkspaceHelper;
import jutils.StringUtils;

import trader.common.Icon2;
import trader.common.IconSize;
import trader.tab.BaseInputPanel;

/** Toolbar item that combines a launch item with a set of tool items */
public class IBISbToolbarItem extends ToolbarItem {
    private ToolbarItem m_launch;
    private ToolbarItem[] m_tools;

    IBISbToolbarItem() {

    }

    public IBISbToolbarItem(String textKey, ToolbarItem launch, ToolbarItem[] tools) {
        // A null tooltip makes the base constructor use the textKey_Tip text or fall back to the
        // label; the file name is empty and no page or popup is attached.
        super(textKey, Language.getText(textKey), null, "", null, null);
        m_launch = launch;
        m_tools = tools;
    }

    @Override
    public boolean isPersistent() {
        return true;
    }

    @Override
    public Icon2 createDefaultWidget() {
        return WorkspaceHelper.getAltStyle(getClientInstance());
    }

    @Override
    protected Component createLargeComponent(ToolbarContext cx, BaseInputPanel popupParent, Font font, IconSize presetLargeSize) {
        // The last two flags are true,true here, true,false for the normal form and false,true for
        // the menu form.
        return new ToolbarPanel(cx, popupParent, font, m_launch, m_tools, true, true);
    }

    @Override
    protected Component createComponent(ToolbarContext cx, BaseInputPanel popupParent, Font font, IconSize presetSize) {
        return new ToolbarPanel(cx, popupParent, font, m_launch, m_tools, true, false);
    }

    @Override
    protected Component createMenuComponent(ToolbarContext cx, BaseInputPanel popupParent, Font font) {
        return new ToolbarPanel(cx, popupParent, font, m_launch, m_tools, false, true);
    }

    @Override
    protected Object readResolve() {
        // The inherited isResolved returns false, so this lookup runs unless a subclass overrides
        // it.
        if (!isResolved()) {
            try {
                jutils.opt.FieldAccessor[] fields = jutils.opt.FieldRegistry.getInstance().getDeclaredFields(JtsToolbar.class);

                Object resolved = findStaticItem(fields, new ItemMatcher(this));

                if (resolved != null) {
                    return resolved;
                } else {
                    StringUtils.log("Warning: can't find static toolbar item with textKey " + getTextKey());
                }
            } catch (Exception x) {
                StringUtils.logError("Error searching for toolbar item with textKey " + getTextKey(), x);
            }

            // Reached both when no static item matched and when the reflective search failed;
            // either way the restored entry becomes the separator.
            return SeparatorItem.getInstance();
        } else {
            return this;
        }
    }
}
