package jclient;

public interface ContractDetailsListener {
}
