// Stand-in for the media browser service's item result: hands what is sent to its receiver.
package browser;

import receiver.ItemReceiver;

public final class ItemLoadResult extends LoadResult {
    public final ItemReceiver receiver;

    public ItemLoadResult(String itemId, ItemReceiver receiver, int flags) {
        this.receiver = receiver;
    }

    @Override
    protected void onResult(Object result) {
        receiver.receive(result);
    }
}
