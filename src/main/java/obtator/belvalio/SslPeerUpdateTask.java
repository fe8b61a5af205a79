/*
 * Decides whether to write the peer's "host:port" and SSL flag to the config file. The decision
 * rests on the stored Logon/UseSSL value, the requested useSsl, the read-only flag and whether
 * HostUtils excludes the host.
 */
package obtator.belvalio;

import obtator.jconnection.PeerAddress;
import obtator.trader.common.url.HostUtils;

class SslPeerUpdateTask implements Runnable {
  final PeerAddress peer;
  final boolean useSsl;

  SslPeerUpdateTask(PeerAddress peer, boolean useSsl) {
    this.peer = peer;
    this.useSsl = useSsl;
  }

  public void run() {
    final boolean readOnly = SettingsRegistry.readOnly;
    String configFilePath = Settings2.getConfigPath();
    Settings2 setting = new Settings2();
    setting.load(configFilePath);
    boolean saveConfig = false;
    boolean changed;
    String tmpString = setting.getString("Logon", "UseSSL");
    // Save only when the stored SSL flag differs and the host is not excluded.
    if (readOnly || tmpString != null) {
      // Boolean.valueOf is true only for "true", ignoring case, so a missing entry reaching here
      // in read-only mode reads as false.
      boolean storedSsl = Boolean.valueOf(tmpString);
      if (!readOnly) {
        if (storedSsl != peer.isSsl()) {
          saveConfig = true;
        }
        changed = HostUtils.isExcludedHost(peer.getHost());
      } else {
        // Read-only: writes only when the stored flag is true and useSsl is set; saveConfig is not
        // used after this.
        saveConfig = storedSsl;
        changed = storedSsl && useSsl;
      }
    } else {
      // Writable with no stored entry: writes when useSsl is true and the host is not excluded.
      changed = useSsl;
      if (changed) {
        saveConfig = true;
      }
      changed = HostUtils.isExcludedHost(peer.getHost());
    }
    if (!readOnly) {
      if (changed) {
        saveConfig = false;
      }
      changed = saveConfig;
    }
    if (changed) {
      new SettingProperty(setting, "Communication", "Peer", null).
          setStringValue(peer.getHost() + ":" + peer.getPort());
      setting.setBoolean("Logon", "UseSSL", peer.isSsl());
      Settings2.save(setting, configFilePath);
    }
  }
}
