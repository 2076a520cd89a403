// Stand-in for the RPC library's stream encoding.
package rpc;

public interface Encoding {
}
