package obtator.belvalio;

class LocalApiPortTask implements Runnable {
  final String configPath;
  final Settings2 settings;

  LocalApiPortTask(Settings2 settings, String configPath) {
    this.settings = settings;
    this.configPath = configPath;
  }

  /**
   * When writable, a failed load returns without saving.
   */
  public void run() {
    Settings2 setting = settings;
    String config = configPath;
    if (!SettingsRegistry.readOnly) {
      if (!setting.load(config)) {
        return;
      }
      setting = settings;
    }
    // The entry is removed from the section in both modes; the file is saved only when writable.
    setting.getSection("IBGateway").removeEntry("LocalApiPort");
    if (!SettingsRegistry.readOnly) {
      Settings2.save(settings, configPath);
    }
  }
}
