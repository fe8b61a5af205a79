/*
 * Finds a list entry by its text inside a configuration plugin opened by title, then highlights
 * it. When the recorder has a target, finding is left to the recorder's reveal with a
 * FormattedValueColumn as the continuation. Otherwise the first JList in the current panel is
 * scanned for an entry whose textOf value equals itemText. Failures name the missing list or item.
 */
package feature.search.local.locator;

import feature.configure.ConfigContext;
import feature.configure.panels.generic.BasePanel;
import feature.search.SearchCallback;
import feature.search.animation.Animations;
import feature.search.recorder.ArParent;
import feature.search.recorder.RecorderUtils;

import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListModel;

import veldaren.ItemRect;

import jutils.StringUtils;
import jutils.opt.OptionField;
import jutils.opt.OptionFields;

import mivalia.ISetting;

/**
 * 列表中项定位逻辑类, 用于查找指定项并高亮显示
 **/
public class ListItemLocator extends ConfigPluginLocator {
    private final String title;
    private final String itemText;
    private final ArParent recorder;

    public ListItemLocator(String strategyTitle, String target, ArParent recorder) {
        this.title = strategyTitle;
        this.itemText = target;
        this.recorder = recorder;
    }

    @Override
    public void locate(SearchCallback callback) {
        scheduleOpen(title, callback);
    }

    @Override
    protected void locateInPlugin(SearchCallback callback, ConfigContext config) {
        BasePanel panel = client().configManager().dialog().currentPanel();
        if(panel != null) {
            // A recorder target takes precedence over the plain list search.
            if(this.recorder.getTarget() != null) {
                recorder.reveal(panel, new FormattedValueColumn(this, callback));
                return;
            }
            locateListItem(panel, callback);
            return;
        }
        callback.onFailure("Config plugin:" + config + " cannot be located");
    }

    protected void locateListItem(JComponent panel, SearchCallback callback) {
        JList list = (JList) RecorderUtils.findComponent(JList.class, panel);
        if(list == null) {
            callback.onFailure("Config panel not found");
            return;
        }

        ItemRect item = findItem(list);
        if(item == null) {
            callback.onFailure("Item not found:" + itemText);
            return;
        }
        // Highlighting starts before the callback is advanced with delay 1.
        Animations.highlight(item, animationFor(callback));
        callback.advance(1);
    }

    public ItemRect findItem(JList configList) {
        ListModel model = configList.getModel();
        // Linear scan that returns the first match, so later duplicates are never reached; an
        // empty model returns null.
        for(int i = 0; i < model.getSize(); i++) {
            String value = textOf(model.getElementAt(i));
            if(StringUtils.equals(value, itemText)) {
                Rectangle itemRect = configList.getCellBounds(i, i);
                // Scrolls the match into view before its rectangle is handed back.
                configList.scrollRectToVisible(itemRect);
                return new ItemRect(configList, itemRect);
            }
        }
        return null;
    }

    // 从ISetting中获取m_name字段值, 取代toString
    public static String textOf(Object value) {
        // Text containing '@', as in the default Object.toString form of a class name, '@' and a
        // hash, is treated as unusable. Example: an entry whose text is "a@b" and that is not an
        // ISetting yields null.
        String rtVal = StringUtils.valueOf(value);
        if(rtVal.indexOf("@") >= 0) {
            rtVal = null;
            if(value instanceof ISetting) {
                // The m_name field is read reflectively; any exception is swallowed and leaves the
                // result null, as does a non-String value.
                try {
                    OptionField settingNameField = OptionFields.instance()
                            .getField(value.getClass(), "m_name");
                    settingNameField.setAccessible();
                    Object nameValue = settingNameField.get(value);
                    if(nameValue instanceof String) rtVal = (String)nameValue;
                } catch (Exception ignored) {}
            }
        }
        return rtVal;
    }
}
