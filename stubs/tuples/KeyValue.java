// Stand-in for the collections library's pair.
package tuples;

public record KeyValue(String key, Object value) {
}
