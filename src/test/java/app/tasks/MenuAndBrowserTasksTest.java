/*
 * Robolectric tests for three TaskRunnable kinds, each built from plain objects and run
 * synchronously. Kind 13 closes an open submenu and then opens an enabled item's submenu. Kind 14
 * drops a callback's subscriptions for a token. Kind 15 loads an item through the service and
 * hands it to a receiver. The browser tests share the service, holder, binding and connection
 * fields. JUnit makes a new instance for each test, so these fields start fresh each time, and
 * register() wires them so that the binding's binder leads to the connection.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;

import browser.BrowserConnection;
import browser.BrowserService;
import browser.LoadResult;
import holder.OwnerHolder;
import menu.CascadingPopup;
import menu.MenuEntry;
import menu.MenuModel;
import menu.SubmenuEntry;
import messaging.CallbackBinding;
import pairs.TokenPair;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuAndBrowserTasksTest {
    @Test
    public void submenuClosesAndEnabledItemOpensItsSubmenu() {
        CascadingPopup popup = new CascadingPopup();
        List<Boolean> closingWhileClosed = new ArrayList<>();
        SubmenuEntry open = new SubmenuEntry();
        open.menu = new MenuModel() {
            @Override
            public void close(boolean closeAllMenus) {
                // Calls super first, so closed and closedAll are still set the way MenuModel sets
                // them.
                super.close(closeAllMenus);
                closingWhileClosed.add(popup.closingSubmenu);
            }
        };
        OwnerHolder holder = new OwnerHolder();
        holder.owner = popup;
        MenuEntry item = new MenuEntry();
        item.enabled = true;
        item.subMenu = new MenuModel();
        MenuModel model = new MenuModel();
        // Kind 13 takes the holder, the open submenu entry, the clicked item and the model that
        // should open the item's submenu.
        new TaskRunnable(holder, open, item, model, 13).run();
        assertTrue(open.menu.closed);
        // Only this submenu is closed, not the whole menu chain.
        assertFalse(open.menu.closedAll);
        assertEquals(List.of(true), closingWhileClosed);
        assertFalse(popup.closingSubmenu);
        assertSame(item.subMenu, model.opened);
        assertEquals(4, model.actionFlags);

        // With the item disabled, nothing is opened. The null open entry must also go through
        // without an exception.
        MenuModel untouched = new MenuModel();
        item.enabled = false;
        new TaskRunnable(holder, null, item, untouched, 13).run();
        assertNull(untouched.opened);
    }

    private final List<Object> received = new ArrayList<>();
    private final BrowserService service = new BrowserService() {
        @Override
        public void loadItem(String itemId, LoadResult result) {
            // For "none" no result is sent or detached, which kind 15 is expected to reject.
            if (!itemId.equals("none")) {
                result.sendResult("item " + itemId);
            }
        }
    };
    private final OwnerHolder holder = new OwnerHolder();
    private final CallbackBinding binding = new CallbackBinding();
    private final BrowserConnection connection = new BrowserConnection();

    /**
     * Connections are looked up by the messenger's binder. Without the put, kind 14 and kind 15
     * find no connection; the last test relies on this.
     */
    private void register() {
        holder.owner = service;
        binding.messenger = new Messenger(new Handler(Looper.getMainLooper()));
        service.connections.put(binding.messenger.getBinder(), connection);
    }

    @Test
    public void unsubscribeDropsTheTokensEntriesOrTheWholeId() {
        register();
        IBinder token = new Binder();
        TokenPair mine = new TokenPair(token);
        TokenPair other = new TokenPair(new Binder());
        // "a" holds both tokens, "b" only this token and "c" only another one.
        connection.subscriptions.put("a", new ArrayList<>(List.of(mine, other)));
        connection.subscriptions.put("b", new ArrayList<>(List.of(mine)));
        connection.subscriptions.put("c", new ArrayList<>(List.of(other)));
        // A non-null token removes just the pairs with that token, so "a" keeps the other pair.
        new TaskRunnable(holder, binding, "a", token, 14).run();
        assertEquals(List.of(other), connection.subscriptions.get("a"));
        // When the removal empties the list, the id itself is removed.
        new TaskRunnable(holder, binding, "b", token, 14).run();
        assertFalse(connection.subscriptions.containsKey("b"));
        // A null token removes the id outright, whatever pairs it holds.
        new TaskRunnable(holder, binding, "c", null, 14).run();
        assertFalse(connection.subscriptions.containsKey("c"));
    }

    @Test
    public void itemLoadReachesTheReceiver() {
        register();
        // The service answers id "7" with "item 7", and the task passes it to the receiver.
        new TaskRunnable(holder, binding, "7", (receiver.ItemReceiver) received::add, 15).run();
        assertEquals(List.of("item 7"), received);
        // The service returned without sending a result, so the run throws.
        assertThrows(IllegalStateException.class, () -> new TaskRunnable(holder, binding, "none", (receiver.ItemReceiver) received::add, 15).run());
    }

    @Test
    public void unregisteredCallbackOnlyWarns() {
        holder.owner = service;
        // Same setup as register(), but no connection is put for the binder.
        binding.messenger = new Messenger(new Handler(Looper.getMainLooper()));
        new TaskRunnable(holder, binding, "7", (receiver.ItemReceiver) received::add, 15).run();
        // Neither the load nor the unsubscribe throws for an unknown callback, and nothing reaches
        // the receiver.
        new TaskRunnable(holder, binding, "7", null, 14).run();
        assertEquals(List.of(), received);
    }
}
