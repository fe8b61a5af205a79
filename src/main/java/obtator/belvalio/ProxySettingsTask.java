/*
 * Writes the HTTP proxy host, proxy port and no-internet flag under Communication in a fresh
 * Settings2, saving only when the registry is writable and the load succeeds.
 */
package obtator.belvalio;

class ProxySettingsTask implements Runnable {
  final String configPath;
  final String proxyHost;
  final int proxyPort;
  final boolean noInternet;

  ProxySettingsTask(String configPath, String proxyHost,
                    int proxyPort, boolean noInternet) {
    this.configPath = configPath;
    this.proxyHost = proxyHost;
    this.proxyPort = proxyPort;
    this.noInternet = noInternet;
  }

  public void run() {
    Settings2 settings = new Settings2();
    boolean loadSettings = settings.load(configPath);
    if (!SettingsRegistry.readOnly && loadSettings) {
      // Each setValue call passes its value with a default: "" for the host, 0 for the port, false
      // for the flag.
      settings.setValue("Communication", "HttpProxyHost",
          proxyHost, "");
      settings.setValue("Communication", "HttpProxyPort",
          proxyPort, 0);
      settings.setValue("Communication", "NoInternet",
          noInternet, false);
      Settings2.save(settings, configPath);
    }
  }
}
