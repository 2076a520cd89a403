// Stand-in for the receiver of a Firestore progress: the event sink.
package p0;

public interface y_2 {
    void success(Object event);
}
