// Stand-in for the quick actions plugin's error: code, message and details.
package s7;

public record b_2(String code, String message, Object details) {
}
