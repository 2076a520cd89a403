/*
 * Tests how MultiCallbackDispatcher turns billing results and purchase-history records into reply
 * messages for each callback type, and how it reports error replies and failed channel replies.
 * Each test sends a dispatcher's output into a shared list and checks the message fields that were
 * built from a billing result with code 3 and message "unavailable". The conversion is checked
 * field by field: given values from the record JSON, defaults for missing keys, and exceptions for
 * null lists or signatures. A call that throws must leave the reply list untouched.
 */
package app.firestore.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingRepliesTest {
    /**
     * Code 3 and "unavailable" make the expected values in assertResult.
     */
    private final w2.d_2 result = new w2.d_2(3, "unavailable");
    private final List<Object> replies = new ArrayList<>();

    /**
     * One reply object takes both message types, so tests that need either overload can share it.
     */
    private final g7.k_2 reply = new g7.k_2() {
        @Override
        public void success(q7.g_2 message) {
            replies.add(message);
        }

        @Override
        public void success(q7.z_2 message) {
            replies.add(message);
        }
    };

    /**
     * The int code 3 arrives as Long 3, so the result's code is widened when it is converted.
     */
    private static void assertResult(q7.m_2 message) {
        assertEquals(Long.valueOf(3), message.a);
        assertEquals("unavailable", message.b);
    }

    @Test
    public void billingResultRepliesReachTheTarget() {
        new MultiCallbackDispatcher(0, (g7.h_2) replies::add).replyWithSuccess(result);
        assertResult((q7.m_2) replies.get(0));
        // The string reply wraps the converted result in a and leaves its string b empty.
        new MultiCallbackDispatcher(0, reply).replyWithStringResult(result);
        q7.g_2 string = (q7.g_2) replies.get(1);
        assertResult(string.a);
        assertEquals("", string.b);
        new MultiCallbackDispatcher(0, (g7.g_2) replies::add).replyWithStringResponse(result);
        assertEquals("", ((q7.j) replies.get(2)).b);
    }

    @Test
    public void purchaseHistoryRecordsAreReadFromTheirJson() throws Exception {
        ArrayList<PurchaseHistoryRecord> records = new ArrayList<>();
        // The first record sets every key. It has both token and purchaseToken, so it shows which
        // one wins. The second has only purchaseToken and productId, so it shows the defaults.
        records.add(new PurchaseHistoryRecord("{\"purchaseTime\":7,\"token\":\"t\",\"purchaseToken\":\"p\",\"productIds\":[\"a\",\"b\"],\"productId\":\"c\",\"developerPayload\":\"d\",\"quantity\":2}", "s"));
        records.add(new PurchaseHistoryRecord("{\"purchaseToken\":\"p\",\"productId\":\"c\"}", "s2"));
        new MultiCallbackDispatcher(0, (g7.f_2) replies::add).replyWithPurchases(result, records);
        List<q7.w_2> purchases = ((q7.x_2) replies.get(0)).b;
        q7.w_2 first = purchases.get(0);
        // Trace for the first record: purchaseTime 7 goes to b, quantity 2 to a, "t" from token
        // (taken over purchaseToken "p") to e, developerPayload to c, the signature "s" to f, and
        // productIds to g.
        assertEquals(List.of(7L, 2L, "t", "d", "s"), List.of(first.b, first.a, first.e, first.c, first.f));
        assertEquals(List.of("a", "b"), first.g);
        q7.w_2 second = purchases.get(1);
        // Trace for the second record: with no purchaseTime b is 0, with no quantity a is 1, e
        // falls back to purchaseToken "p", a missing payload becomes "", and g falls back to the
        // single productId "c".
        assertEquals(List.of(0L, 1L, "p", "", "s2"), List.of(second.b, second.a, second.e, second.c, second.f));
        assertEquals(List.of("c"), second.g);
    }

    @Test
    public void purchaseHistoryNullListAndMissingFields() throws Exception {
        // A null record list gives an empty purchase list instead of failing.
        new MultiCallbackDispatcher(0, (g7.f_2) replies::add).replyWithPurchases(result, null);
        assertEquals(List.of(), ((q7.x_2) replies.get(0)).b);

        PurchaseHistoryRecord unsigned = new PurchaseHistoryRecord("{}", null);
        ArrayList<PurchaseHistoryRecord> records = new ArrayList<>(List.of(unsigned));
        MultiCallbackDispatcher dispatcher = new MultiCallbackDispatcher(0, (g7.f_2) replies::add);
        // The null signature is rejected while the message is being built, so the whole reply
        // fails.
        Exception e = assertThrows(IllegalStateException.class, () -> dispatcher.replyWithPurchases(result, records));
        assertEquals("Nonnull field \"signature\" is null.", e.getMessage());
        // With field a of the record also cleared, the reply still throws instead of sending.
        unsigned.a = null;
        assertThrows(IllegalStateException.class, () -> dispatcher.replyWithPurchases(result, records));
        // Only the null-list reply arrived, because both calls that threw sent nothing.
        assertEquals(1, replies.size());
    }

    @Test
    public void purchasesAreConvertedAndNullListThrows() throws Exception {
        PurchaseHistoryRecord purchase = new PurchaseHistoryRecord("{\"purchaseToken\":\"p\"}", "s");
        new MultiCallbackDispatcher(0, reply).replyWithHistory(result, List.of(purchase));
        q7.w_2 converted = (q7.w_2) ((q7.z_2) replies.get(0)).b.get(0);
        // d keeps the original JSON text, e is the purchaseToken and f is the signature.
        assertEquals(List.of("{\"purchaseToken\":\"p\"}", "p", "s"), List.of(converted.d, converted.e, converted.f));
        // Unlike replyWithPurchases, replyWithHistory throws on a null list and sends no reply.
        assertThrows(IllegalStateException.class, () -> new MultiCallbackDispatcher(0, reply).replyWithHistory(result, null));
        assertEquals(1, replies.size());
    }

    @Test
    public void dartRepliesReportErrorsAndConnectionFailures() {
        List<Object> errors = new ArrayList<>();
        // Both error overloads add to one list, so the order of entries follows the order of the
        // replies.
        com.google.gson.internal.e_2 callback = new com.google.gson.internal.e_2() {
            @Override
            public void s(q7.b_2 error) {
                errors.add(error);
            }

            @Override
            public void t(s7.b_2 error) {
                errors.add(error);
            }
        };
        com.google.gson.internal.f_2 purchases = errors::add;
        // A three-element list is read as code, message and details. The other replies give
        // malformed, non-list or null values for each dispatcher kind.
        new MultiCallbackDispatcher(1, callback).j(List.of("code", "message", "details"));
        new MultiCallbackDispatcher(2, purchases).j(List.of("only"));
        new MultiCallbackDispatcher(3, purchases).j("no list");
        new MultiCallbackDispatcher(9, callback).j(List.of("code", "message", "details"));
        new MultiCallbackDispatcher(9, callback).j(null);
        assertEquals(new q7.b_2("code", "message", "details"), errors.get(0));
        q7.b_2 disconnected = (q7.b_2) errors.get(1);
        assertEquals("channel-error", disconnected.code());
        // A failed channel reply becomes a "channel-error" whose message ends with the name of the
        // called method.
        assertTrue(disconnected.message().endsWith("InAppPurchaseCallbackApi.userSelectedalternativeBilling."));
        assertEquals(new s7.b_2("code", "message", "details"), errors.get(2));
        assertTrue(((s7.b_2) errors.get(3)).message().endsWith("launchAction."));
        // Five replies leave only four errors, so one of them is passed over without one.
        assertEquals(4, errors.size());
    }
}
