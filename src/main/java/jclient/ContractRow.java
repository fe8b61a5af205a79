package jclient;

public abstract class ContractRow {
}
