package jclient;

/** The windows of the client panels; a component of the application factory. */
public class ClientPanelManager implements trader.common.factory.ResolvedValue {
}
