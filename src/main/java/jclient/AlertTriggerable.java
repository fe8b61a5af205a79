package jclient;

public abstract class AlertTriggerable {
}
