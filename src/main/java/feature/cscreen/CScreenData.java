package feature.cscreen;

public class CScreenData {
}
