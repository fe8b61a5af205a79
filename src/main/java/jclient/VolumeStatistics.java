package jclient;

public class VolumeStatistics {
}
