package jclient;

public abstract class OrdersPanelBase {
}
