/*
 * Base for locators that open a configuration plugin and then find something inside it. Subclasses
 * start with scheduleLocate or scheduleOpen, each of which runs a task after 500 ms. openPlugin,
 * reached through startPlugin, brings the main frame to the front, initializes the config manager
 * once and looks the plugin up. It then opens the plugin and runs a PluginLocateTask after another
 * 500 ms. Subclasses implement locateInPlugin, which in the subclasses here reads the config
 * dialog's current panel.
 */
package feature.search.local.locator;

import feature.configure.ConfigContext;
import feature.configure.ConfigurationCommand;
import feature.configure.plugins.custom.CustomPlugin;
import feature.search.SearchCallback;

import jclient.AppContext;

import jfix.SecurityType;

import belvalio.OrderDefaultLink;

import obtator.jutils.thread.DelayedTask;

/**
 * 配置插件定位逻辑类, 先打开配置插件, 再在插件中定位
 **/
public abstract class ConfigPluginLocator extends SearchLocatorBase {
    /** 执行延迟时间 **/
    private static final int DELAY_MS = 500;

    /** 标记配置是否已初始化 **/
    private static boolean configOpened;

    /**
     * Both schedule methods wait DELAY_MS before their task and differ only in the task type:
     * TickBase here, ResolveTarget in scheduleOpen.
     */
    protected void scheduleLocate(String configName, SearchCallback callback) {
        DelayedTask.schedule(DELAY_MS, new TickBase(this, configName, callback));
    }

    protected void scheduleOpen(String configName, SearchCallback callback) {
        DelayedTask.schedule(DELAY_MS, new ResolveTarget(this, configName, callback));
    }

    private void openPlugin(String configName, boolean delayed, SearchCallback callback) {
        client().mainFrame().toFront();
        // The flag is static, so initialization happens on the first openPlugin of any subclass
        // and is skipped for every later call, whichever instance makes it.
        if(!configOpened) {
            client().configManager().initialize();
            configOpened = true;
        }
        // delayed selects the lookup: the client's config manager by name, or the default plugin
        // from the application-wide AppContext.
        ConfigContext config = delayed ? client().configManager().findPlugin(configName)
                : AppContext.instance().configManager().findDefaultPlugin(configName);
        if(config == null) {
            callback.onFailure("Config plugin not found:" + configName);
            return;
        }

        // A custom plugin is opened through the config of the default order link, created when there is none.
        if(config instanceof CustomPlugin) {
            // 自定义插件需要默认的订单链接
            OrderDefaultLink defaultLink = client().orderSettings().getDefaultLink();
            if(defaultLink == null) {
                // The new link is stored as the default so that later custom plugin opens reuse
                // it.
                defaultLink = client().orderLinks().create(SecurityType.DEFAULT.toString(), null, null);
                client().orderSettings().setDefaultLink(defaultLink);
            }
            client().configManager().open(defaultLink.getConfig(), client().mainFrame(), false);
        } else {
            client().configManager().open(config, client().mainFrame(), false, ConfigurationCommand.NONE);
        }

        // This second 500 ms delay separates opening the plugin from searching inside it; a failed
        // lookup above reaches the callback without this task ever being scheduled.
        DelayedTask.schedule(DELAY_MS, new PluginLocateTask(this, callback, config));
    }

    protected abstract void locateInPlugin(SearchCallback callback, ConfigContext config);

    /**
     * Package-level entry so other classes in this package can run the private openPlugin.
     */
    static void startPlugin(ConfigPluginLocator locator, String configName, boolean delayed, SearchCallback callback) {
        locator.openPlugin(configName, delayed, callback);
    }
}
