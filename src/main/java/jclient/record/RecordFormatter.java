package jclient.record;

public class RecordFormatter {
}
