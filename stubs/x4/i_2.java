// Stand-in for a Play services task source.
package x4;

public final class i_2 {
    public final o_2 a = new o_2();
}
