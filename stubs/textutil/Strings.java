// Stand-in for the text library's concatenation.
package textutil;

public final class Strings {
    public static String concat(String first, String second) {
        return first + second;
    }
}
