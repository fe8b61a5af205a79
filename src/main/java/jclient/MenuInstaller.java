package jclient;

public class MenuInstaller {
}
