// Stand-in for the transport runtime's critical section.
package u3;

public interface b_2 {
    Object d();
}
