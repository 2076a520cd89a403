// Stand-in for the transport runtime's transport context: its backend name.
package m3;

public record i_2(String name) {
}
