/*
 * Tests how MultiCallbackDispatcher kinds turn completed tasks into Firestore read results:
 * document snapshots, queries, query snapshots and transaction lookups. task builds an already
 * completed task from a result or an error, so l can be called directly. Transaction reads must
 * see exactly one document of a known type and the same version every time. The credentials case
 * checks that the listener is told and that a non-null token fails the cast.
 */
package app.firestore.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import x5.h_2;
import x5.k_2;
import x5.n_2;

@RunWith(RobolectricTestRunner.class)
public class FirestoreReadsTest {
    private final FirebaseFirestore firestore = new FirebaseFirestore();
    private final h_2 key = new h_2("c/one");

    /**
     * The task is completed before it is returned, so a callback that reads it never waits.
     */
    private static x4.o_2 task(Object result, Exception error) {
        x4.o_2 task = new x4.o_2();
        task.e(result, error);
        return task;
    }

    @Test
    public void documentQueryAndQuerySnapshotReads() {
        r5.l_2 reference = new r5.l_2();
        reference.b = firestore;
        reference.a_3 = key;
        k_2 document = new k_2(key, new n_2(5), "found", true);
        // Kind 14 wraps the document from the task in a snapshot tied to the reference's Firestore
        // instance.
        r5.n_2 snapshot = (r5.n_2) new MultiCallbackDispatcher(14, reference).l(task(document, null));
        assertSame(firestore, snapshot.a);
        assertSame(document, snapshot.c);
        assertTrue(snapshot.e);
        // A task with no document still gives a snapshot, with e false.
        assertFalse(((r5.n_2) new MultiCallbackDispatcher(14, reference).l(task(null, null))).e);

        u5.w_2 core = new u5.w_2();
        r5.U_2 query = (r5.U_2) new MultiCallbackDispatcher(15, firestore).l(task(core, null));
        assertSame(core, query.a_3);
        // With a null core query there is no query, and null comes back instead of a wrapper.
        assertNull(new MultiCallbackDispatcher(15, firestore).l(task(null, null)));

        u5.E_2 view = new u5.E_2();
        r5.W_2 result = (r5.W_2) new MultiCallbackDispatcher(16, query).l(task(view, null));
        // The query snapshot keeps the query it was built from, so the query's core is reachable
        // through it.
        assertSame(core, result.a.a_3);
        assertSame(view, result.b);
    }

    @Test
    public void transactionLookupNeedsExactlyOneKnownDocument() {
        r5.b0_2 transaction = new r5.b0_2();
        transaction.b = firestore;
        MultiCallbackDispatcher lookup = new MultiCallbackDispatcher(17, transaction);
        k_2 found = new k_2(key, new n_2(5), "found", false);
        assertSame(found, ((r5.n_2) lookup.l(task(List.of(found), null))).c);
        // A document of the "missing" type gives a snapshot that keeps the key but has no
        // document.
        r5.n_2 missing = (r5.n_2) lookup.l(task(List.of(new k_2(key, n_2.B, "missing", false)), null));
        assertSame(key, missing.b);
        assertNull(missing.c);

        // More than one document for one lookup is rejected.
        Exception two = assertThrows(IllegalStateException.class, () -> lookup.l(task(List.of(found, found), null)));
        assertTrue(two.getMessage().contains("Mismatch in docs returned from document lookup."));
        Exception invalid = assertThrows(IllegalStateException.class, () -> lookup.l(task(List.of(new k_2(key, n_2.B, "invalid", false)), null)));
        assertTrue(invalid.getMessage().contains("unexpected document type"));
        r5.D_2 failure = new r5.D_2("offline", r5.C_2.ABORTED);
        // A failed task rethrows its own exception, the same instance.
        assertSame(failure, assertThrows(r5.D_2.class, () -> lookup.l(task(null, failure))));
    }

    @Test
    public void transactionReadsRecordVersionsAndAbortOnChange() {
        u5.C_2 transaction = new u5.C_2();
        MultiCallbackDispatcher reads = new MultiCallbackDispatcher(0, transaction);
        x4.o_2 first = task(List.of(new k_2(key, new n_2(5), "found", false)), null);
        // Kind 0 returns the task it was given once the versions have been recorded.
        assertSame(first, reads.l(first));
        assertEquals(new n_2(5), transaction.b.get(key));
        // A distinct but equal key with the same version passes, so recorded versions are matched
        // by key equality.
        reads.l(task(List.of(new k_2(new h_2("c/one"), new n_2(5), "found", false)), null));

        // A later read at version 6 of a document first read at version 5 aborts the transaction.
        r5.D_2 aborted = assertThrows(r5.D_2.class, () -> reads.l(task(List.of(new k_2(key, new n_2(6), "found", false)), null)));
        assertEquals("Document version changed between two reads.", aborted.getMessage());
        assertEquals(r5.C_2.ABORTED, aborted.a);
    }

    @Test
    public void credentialsProviderTellsActiveListenerAndReturns() {
        s5.b_2 client = new s5.b_2();
        int[] told = {0};
        client.f = () -> told[0]++;
        // Kind 0 tells the client's listener once and returns the null token.
        new MultiCallbackDispatcher(0, client).a(() -> null);
        assertEquals(1, told[0]);
        new MultiCallbackDispatcher(23, new s5.a_2()).a(() -> null);
        // A non-null token fails the cast, so this path takes only a null result.
        assertThrows(ClassCastException.class, () -> new MultiCallbackDispatcher(0, client).a(() -> "token"));
    }
}
