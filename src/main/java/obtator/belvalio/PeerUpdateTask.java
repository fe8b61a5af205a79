/*
 * Stores the peer as "host:port" under Communication/Peer in a fresh Settings2 and saves, then
 * flips AppFlags.toggled when read-only.
 */
package obtator.belvalio;

import obtator.jconnection.PeerAddress;
import obtator.jutils.AppFlags;

class PeerUpdateTask implements Runnable {
  final PeerAddress peer;

  PeerUpdateTask(PeerAddress peer) {
    this.peer = peer;
  }

  public void run() {
    final boolean readOnly = SettingsRegistry.readOnly;
    String configFilePath = Settings2.getConfigPath();
    Settings2 setting = new Settings2();
    // The load result is ignored, and the save below runs in both modes.
    setting.load(configFilePath);
    new SettingProperty(setting, "Communication", "Peer", null).
        setStringValue(peer.getHost() + ":" + peer.getPort());
    Settings2.save(setting, configFilePath);
    if (readOnly) {
      AppFlags.toggled = !AppFlags.toggled;
    }
  }
}
