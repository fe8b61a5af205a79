package jclient;

public abstract class BaseTablePopup {
}
