package jclient;

public class UiNotifier {
}
