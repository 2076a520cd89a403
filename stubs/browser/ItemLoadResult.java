// Stand-in for the media browser service's item result: hands what is sent to its receiver.
package browser;

import receiver.ItemReceiver;

public final class ItemLoadResult extends LoadResult {
    public final String itemId;
    public final ItemReceiver receiver;
    public final int flags;

    public ItemLoadResult(String itemId, ItemReceiver receiver, int flags) {
        this.itemId = itemId;
        this.receiver = receiver;
        this.flags = flags;
    }

    @Override
    protected void onResult(Object result) {
        receiver.receive(result);
    }
}
