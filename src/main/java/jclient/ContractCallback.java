package jclient;

public interface ContractCallback {
}
