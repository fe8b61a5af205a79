package jclient;

public interface ContractQueryListener {
}
