// Stand-in for a media browser client's item receiver, handed in by the client.
package receiver;

public interface ItemReceiver {
    void receive(Object item);
}
