/*
 * Writes the region to Communication/Region in a freshly loaded Settings2, saving only when
 * writable and the load succeeds.
 */
package obtator.belvalio;

class RegionSettingTask implements Runnable {
    final String configPath;
    final String region;

    RegionSettingTask(final String configPath, final String region) {
        this.configPath = configPath;
        this.region = region;
    }

    public void run() {
        Settings2 settings = new Settings2();
        boolean loadSettings = settings.load(configPath);
        // In read-only mode the load still runs, but its result is unused.
        if (!SettingsRegistry.readOnly && loadSettings) {
            settings.setString("Communication", "Region", region);
            Settings2.save(settings, configPath);
        }
    }
}
