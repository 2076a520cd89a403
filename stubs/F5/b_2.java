// Stand-in for Firebase's provider: its value, or null.
package F5;

public interface b_2 {
    Object get();
}
