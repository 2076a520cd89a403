// Stand-in for a subscription's pair: the subscriber's token first.
package pairs;

public final class TokenPair {
    public final Object first;

    public TokenPair(Object first) {
        this.first = first;
    }
}
