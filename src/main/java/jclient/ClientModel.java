package jclient;

public class ClientModel {
}
