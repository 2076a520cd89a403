// Stand-in for the billing plugin's error: code, message and details.
package q7;

public record b_2(String code, String message, Object details) {
}
