// Stand-in for the RPC library's call status.
package rpc;

public final class CallStatus {
}
