/*
 * Sets Logon/displayedproxymsg to "1" in the config file, saving only when writable and the load
 * succeeds.
 */
package obtator.belvalio;

class ProxyMessageTask implements Runnable {
    final String configPath;

    ProxyMessageTask(String configPath) {
        this.configPath = configPath;
    }

    public void run() {
        Settings2 settings = new Settings2();
        boolean loadSettings = settings.load(configPath);
        if (!SettingsRegistry.readOnly && loadSettings) {
            // The value is the string "1", not a boolean.
            settings.setString("Logon", "displayedproxymsg", "1");
            Settings2.save(settings, configPath);
        }
    }
}
