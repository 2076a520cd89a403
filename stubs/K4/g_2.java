// Stand-in for the Firebase app: its name.
package K4;

public final class g_2 {
    public String b;

    public void a() {
    }
}
