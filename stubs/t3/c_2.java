// Stand-in for the transport runtime's metrics store.
package t3;

public interface c_2 {
}
