/*
 * Writes the settings directory to Communication/SettingsDir in a freshly loaded Settings2, saving
 * only when writable and the load succeeds.
 */
package obtator.belvalio;

class SettingsDirTask implements Runnable {
  final String configPath;
  final String settingsDir;

  SettingsDirTask(String configPath, String settingsPath) {
    this.configPath = configPath;
    settingsDir = settingsPath;
  }

  @Override
  public void run() {
    Settings2 settings = new Settings2();
    // The load also runs in read-only mode, and its result is unused.
    boolean loadSettings = settings.load(configPath);
    if (!SettingsRegistry.readOnly && loadSettings) {
      settings.setString("Communication", "SettingsDir", settingsDir);
      Settings2.save(settings, configPath);
    }
  }
}
