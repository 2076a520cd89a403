// Stand-in for the transport runtime's metrics uploader: its store.
package s3;

public final class g_2 {
    public Object i;
}
