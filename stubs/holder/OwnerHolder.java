// Stand-in for the libraries' holder of an owning object.
package holder;

public final class OwnerHolder {
    public Object owner;
}
