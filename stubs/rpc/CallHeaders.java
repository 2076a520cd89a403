// Stand-in for the RPC library's call headers.
package rpc;

public final class CallHeaders {
}
