/*
 * Opens a configuration plugin by name and highlights a named component and field in its current
 * panel. If the recorder holds a target, the recorder's reveal runs instead, with a ColumnOwner
 * continuation. Otherwise RecorderUtils highlights the component and field by name. The callback
 * gets a failure when no panel is showing.
 */
package feature.search.local.locator;

import feature.search.SearchCallback;
import feature.search.animation.AnimationState;
import feature.search.recorder.ArParent;
import feature.search.recorder.RecorderUtils;
import feature.configure.ConfigContext;
import feature.configure.panels.generic.BasePanel;

import javax.swing.JComponent;

/**
 *  用于定位和高亮显示配置面板组件的辅助类
 */
public class RecorderLocator extends ConfigPluginLocator {
    private final String configName;
    private final String componentName;
    private final String fieldName;
    private final ArParent recorder;

    /**
     * Name used to open the plugin through scheduleOpen.
     */
    public String getConfigName() {
        return configName;
    }

    public RecorderLocator(String configName, String componentName, String fieldName, ArParent recorder) {
        this.configName = configName;
        this.componentName = componentName;
        this.fieldName = fieldName;
        this.recorder = recorder;
    }

    // 主入口方法
    @Override
    public void locate(SearchCallback callback) {
        scheduleOpen(configName, callback);
    }

    @Override
    protected void locateInPlugin(SearchCallback callback, ConfigContext config) {
        BasePanel panel = client().configManager().dialog().currentPanel();
        if(panel != null) {
            // A recorder target takes precedence over the direct highlight by name.
            if(this.recorder.getTarget() != null) {
                recorder.reveal(panel, new ColumnOwner(this, callback));
                return;
            }
            locateInComponent(panel, callback);
            return;
        }
        callback.onFailure("Config plugin:" + config + " cannot be located");
    }

    // 定位到配置项子组件
    private void locateInComponent(JComponent panel, SearchCallback callback) {
        AnimationState state = animationFor(callback);
        RecorderUtils.highlight(panel, componentName, fieldName, state);
        // Advances with delay 1 right after starting the highlight, not when it finishes.
        callback.advance(1);
    }

    /**
     * Package-level entry to the private highlight step for other classes in this package.
     */
    static void highlightComponent(RecorderLocator locator, JComponent panel, SearchCallback callback) {
        locator.locateInComponent(panel, callback);
    }
}
