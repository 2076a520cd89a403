// Stand-in for the media extractor's consumer.
package s0;

public interface c_2 {
    void accept(Object t);
}
