package scanner;

/**
 * The answer to one scan: the contracts it found.
 */
public class ScanResponse {
}
