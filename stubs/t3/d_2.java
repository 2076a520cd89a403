// Stand-in for the transport runtime's event store.
package t3;

public interface d_2 {
}
