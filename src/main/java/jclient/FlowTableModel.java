package jclient;

public class FlowTableModel {
}
