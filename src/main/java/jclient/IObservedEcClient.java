package jclient;

/**
 * A client that observes contracts; the kind of client says where the contracts come from.
 */
public interface IObservedEcClient {

    /** Where an observing client's contracts come from. */
    enum ClientType {
        ALL, BLOTTER, CUSTOM, GROUP, MONITOR, PORTFOLIO, SUBJECT
    }
}
