// Stand-in for the transport runtime's reasons for dropping an event.
package p3;

public enum c_2 {
    MESSAGE_TOO_OLD
}
