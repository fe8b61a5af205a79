package jclient;

public class ContractWindow {
}
