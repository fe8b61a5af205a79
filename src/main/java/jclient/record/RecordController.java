package jclient.record;

public class RecordController {
}
