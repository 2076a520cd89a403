// Stand-in for a Firestore snapshot version: its time in microseconds.
package x5;

public record n_2(long micros) {
    public static final n_2 B = new n_2(0);
}
