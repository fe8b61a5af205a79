package app.brabeto;

public class Feature2 {
}
