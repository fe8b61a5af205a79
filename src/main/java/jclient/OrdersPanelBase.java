package jclient;

public abstract class OrdersPanelBase extends TablePanel {
}
