package feature.demo;

public class DemoManager {
}
