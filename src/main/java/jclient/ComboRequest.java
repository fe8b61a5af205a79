package jclient;

public class ComboRequest {
}
