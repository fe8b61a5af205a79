package jclient;

public class AccountRequest {
}
