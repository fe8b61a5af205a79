package feature.destination;

public class ControlFlags {
}
