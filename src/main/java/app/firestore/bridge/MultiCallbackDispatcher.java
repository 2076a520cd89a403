/*
 * A single class implements several callback interfaces. callbackId picks which behaviour each
 * interface method runs, and target is the object that behaviour acts on, cast to the type that
 * branch expects. The reply methods convert a reply object through f4.a_2.d and pass it to the
 * target's success. l turns a finished task into a document snapshot, a query, a query snapshot,
 * or a record of versions read. d runs SQLite transactions on an event store or an uploader.
 * accept routes events. j turns channel replies into error callbacks.
 */
package app.firestore.bridge;

import A5.q_2;

import F4.I_2;

import M5.w_2;

import O2.u_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.google.firebase.firestore.FirebaseFirestore;

import g7.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import m3.i_2;

import org.json.JSONArray;
import org.json.JSONObject;

import p0.G_2;
import p0.y_2;

import q7.j;
import q7.x_2;
import q7.z_2;

import r1.h_2;

import r5.D_2;
import r5.U_2;
import r5.W_2;
import r5.b0_2;
import r5.l_2;
import r5.n_2;

import u5.C_2;
import u5.E_2;
import u5.m_2;

public final class MultiCallbackDispatcher
        implements
            b7.c_2,
            s0.c_2,
            x4.a_2,
            u3.b_2,
            F5.a_2,
            s0.f_2
{
    /**
     * Chooses the branch in l, d, a, accept and j. An id no case names falls to that switch's
     * default. A target whose type does not match the chosen branch fails with ClassCastException
     * at the cast.
     */
    public final int callbackId;

    public final Object target;

    public MultiCallbackDispatcher(int callbackId, Object target) {
        this.callbackId = callbackId;
        this.target = target;
    }

    public void replyWithSuccess(w2.d_2 reply) {
        q7.m_2 wrapped = f4.a_2.d(reply);
        ((g7.h_2) this.target).success(wrapped);
    }

    /**
     * Unlike replyWithSuccess, the converted reply is placed inside a q7.g_2 wrapper, which is
     * what a k_2 target accepts.
     */
    public void replyWithStringResult(w2.d_2 reply) {
        q7.m_2 wrapped = f4.a_2.d(reply);
        q7.g_2 wrapper = new q7.g_2();
        wrapper.a = wrapped;
        wrapper.b = "";
        ((k_2) this.target).success(wrapper);
    }

    public void replyWithStringResponse(w2.d_2 reply) {
        q7.m_2 wrapped = f4.a_2.d(reply);
        j wrapper = new j();
        wrapper.a = wrapped;
        wrapper.b = "";
        ((g7.g_2) this.target).success(wrapper);
    }

    @Override
    public void b(Object result) {
        ((G_2) result).d((y_2) this.target);
    }

    @Override
    public void a(F5.b_2 provider) {
        // Both branches hold the target's monitor while checking the provider's value.
        switch (this.callbackId) {
            case 23:
                synchronized ((s5.a_2) this.target) {
                    if (provider.get() != null) {
                        throw new ClassCastException();
                    }
                }
                return;

            default:
                s5.b_2 credentialsProvider = (s5.b_2) this.target;
                synchronized (credentialsProvider) {
                    if (provider.get() != null) {
                        throw new ClassCastException();
                    }
                    // The listener is read and called inside the lock, so a concurrent change to f
                    // cannot slip in between the null check and the call.
                    m_2 activeListener = credentialsProvider.f;
                    if (activeListener != null) {
                        activeListener.a();
                    }
                }
        }
    }

    /**
     * Turns each purchase record into a q7.w_2 by reading fields from the record's JSON in c. A
     * null input list becomes an empty list, so the target still gets a wrapper with no purchases.
     */
    public void replyWithPurchases(w2.d_2 reply, ArrayList purchasesListArg) {
        q7.m_2 wrapped = f4.a_2.d(reply);
        List list;
        if (purchasesListArg == null) {
            list = Collections.emptyList();
        } else {
            List<q7.w_2> purchasesList = new ArrayList();
            Iterator itr = purchasesListArg.iterator();
            while (itr.hasNext()) {
                PurchaseHistoryRecord item = (PurchaseHistoryRecord) itr.next();
                // optLong returns 0 when "purchaseTime" is absent, so such a record carries
                // purchase time 0.
                Long purchaseTime = item.c.optLong("purchaseTime");
                JSONObject purchase = item.c;
                // "token" is preferred. If it is missing, "purchaseToken" is used.
                String purchaseToken = purchase.optString(
                        "token", purchase.optString("purchaseToken")
                );
                ArrayList<String> productIds = new ArrayList();
                // An array under "productIds" wins over a single "productId". For example, JSON
                // holding only "productId" "p1" yields the list ["p1"]. A "productIds" value that
                // is not an array leaves the list empty.
                if (purchase.has("productIds")) {
                    JSONArray productIdArray = purchase.optJSONArray("productIds");
                    if (productIdArray != null) {
                        for (int i = 0; i < productIdArray.length(); i++) {
                            productIds.add(productIdArray.optString(i));
                        }
                    }
                } else if (purchase.has("productId")) {
                    productIds.add(purchase.optString("productId"));
                }

                String developerPayload = purchase.optString("developerPayload");
                // A record with no "quantity" key gets quantity 1. The int is widened to Long.
                Long quantity = (long)purchase.optInt("quantity", 1);
                q7.w_2 purchaseWrapper = new q7.w_2();
                purchaseWrapper.a = quantity;
                purchaseWrapper.b = purchaseTime;
                purchaseWrapper.c = developerPayload;
                String originalJson = item.a;
                // originalJson, the token and signature are checked in that order. The first null
                // throws, so no reply at all reaches the target, even for the records already
                // converted.
                if (originalJson == null) {
                    throw new IllegalStateException("Nonnull field \"originalJson\" is null.");
                } else {
                    purchaseWrapper.d = originalJson;
                    if (purchaseToken == null) {
                        throw new IllegalStateException("Nonnull field \"purchaseToken\" is null.");
                    } else {
                        purchaseWrapper.e = purchaseToken;
                        String signature = item.b;
                        if (signature == null) {
                            throw new IllegalStateException("Nonnull field \"signature\" is null.");
                        } else {
                            purchaseWrapper.f = signature;
                            purchaseWrapper.g = productIds;
                            purchasesList.add(purchaseWrapper);
                        }
                    }
                }
            }

            list = purchasesList;
        }

        x_2 wrapper = new x_2();
        wrapper.a = wrapped;
        if (list == null) {
            throw new IllegalStateException("Nonnull field \"purchases\" is null.");
        } else {
            wrapper.b = list;
            ((g7.f_2) this.target).success(wrapper);
        }
    }

    /**
     * The history list is converted wholesale by f4.a_2.f. A null result throws before the target
     * is called.
     */
    public void replyWithHistory(w2.d_2 reply, List historyArg) {
        q7.m_2 wrapped = f4.a_2.d(reply);
        List list = f4.a_2.f(historyArg);
        z_2 wrapper = new z_2();
        wrapper.a = wrapped;
        if (list == null) {
            throw new IllegalStateException("Nonnull field \"purchases\" is null.");
        } else {
            wrapper.b = list;
            ((k_2) this.target).success(wrapper);
        }
    }

    @Override
    public Object l(x4.h_2 task) {
     try {
     switch (this.callbackId) {
     // Builds a snapshot from the target's fields b and a_3 and the fetched document. The last
     // flag is true only when a document came back and its c() is true.
     case 14: {
         l_2 documentRef = (l_2) this.target;
         Objects.requireNonNull(documentRef);
         x5.k_2 document = (x5.k_2)task.j();
         boolean documentFlag = document != null && document.c();
         return new n_2(documentRef.b, documentRef.a_3, document, true, documentFlag);
     }

     // Binds the resulting core query to the firestore instance. A null result yields null rather
     // than a wrapper.
     case 15: {
         FirebaseFirestore firestore = (FirebaseFirestore)this.target;
         Objects.requireNonNull(firestore);
         u5.w_2 coreQuery = (u5.w_2)task.j();
         U_2 query;
         if (coreQuery != null) {
             query = new U_2(coreQuery, firestore);
         } else {
             query = null;
         }

         return query;
     }

     // Makes a fresh U_2 from the source's query and firestore and pairs it with the task's view
     // snapshot.
     case 16: {
         U_2 source = (U_2)this.target;
         FirebaseFirestore firestore = source.b;
         U_2 query = new U_2(source.a_3, firestore);
         E_2 viewSnapshot = (E_2)task.j();
         return new W_2(query, viewSnapshot, firestore);
     }

     case 17: {
         b0_2 owner = (b0_2)this.target;
         Objects.requireNonNull(owner);
         // A failed task rethrows its own exception, through the catch below when it is checked.
         if (task.n()) {
             List documents = (List)task.j();
             // A lookup must yield exactly one entry. Zero or two documents end in u_2.f.
             if (documents.size() != 1) {
                 u_2.f("Mismatch in docs returned from document lookup.");
                 throw null;
             } else {
                 x5.k_2 document = (x5.k_2)documents.get(0);
                 boolean isDocument = document.d();
                 FirebaseFirestore firestore = owner.b;
                 n_2 snapshot;
                 // A document for which d() holds keeps its data. One for which e() holds gives a
                 // snapshot with a null document. Any other kind goes to u_2.f.
                 if (isDocument) {
                     snapshot = new n_2(firestore, document.a, document, false, false);
                 } else {
                     if (!document.e()) {
                         StringBuilder message = new StringBuilder();
                         message.append("BatchGetDocumentsRequest returned unexpected document type: ");
                         message.append(x5.k_2.class.getCanonicalName());
                         u_2.f(message.toString());
                         throw null;
                     }

                     snapshot = new n_2(firestore, document.a, null, false, false);
                 }

                 return snapshot;
             }
         } else {
             throw task.i();
         }
     }

     // Records the version of every document a read returned, keyed by document key in the owner's
     // map b. The first read of a key stores a version. A later read of the same key must carry an
     // equal c. For example, storing v1 and then reading v2 throws D_2 with ABORTED.
     default: {
         C_2 owner = (C_2)this.target;
         if (task.n()) {
             List documents = (List)task.j();
             Iterator iterator = documents.iterator();

             while(iterator.hasNext()) {
                 x5.k_2 document = (x5.k_2)iterator.next();
                 x5.n_2 version;
                 if (document.d()) {
                     version = document.c;
                 } else {
                     if (!document.e()) {
                         StringBuilder message = new StringBuilder();
                         message.append("Unexpected document type in transaction: ");
                         message.append(document);
                         u_2.f(message.toString());
                         throw null;
                     }

                     // Documents for which e() holds are recorded with the fixed version x5.n_2.B
                     // instead of their own c.
                     version = x5.n_2.B;
                 }

                 HashMap versionMap = owner.b;
                 x5.h_2 key = document.a;
                 if (versionMap.containsKey(key)) {
                     if (!((x5.n_2)versionMap.get(key)).equals(document.c)) {
                         throw new D_2("Document version changed between two reads.", r5.C_2.ABORTED);
                     }
                 } else {
                     versionMap.put(key, version);
                 }
             }

         }

         // The task is returned unchanged. When it failed, nothing is recorded.
         return task;
     }
     }
     } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
     }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public Object d() {
        switch (this.callbackId) {
            // Reads every row of log_event_dropped inside one transaction. The q_2 row reader (id
            // 13) fills droppedCounts and the builder into the returned metrics. The transaction
            // is marked successful only when reading finishes, and it is ended in every case.
            case 19: {
                t3.h_2 eventStore = (t3.h_2)this.target;
                w_2 metricsBuilder = new w_2();
                metricsBuilder.B = null;
                metricsBuilder.C = new ArrayList();
                metricsBuilder.D = null;
                metricsBuilder.A = "";
                HashMap droppedCounts = new HashMap();
                SQLiteDatabase database = eventStore.a();
                database.beginTransaction();
                p3.a_2 metrics;

                try {
                    Cursor cursor = database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]);
                    q_2 rowReader = new q_2(eventStore, droppedCounts, metricsBuilder, 13);
                    metrics = (p3.a_2)t3.h_2.k(cursor, rowReader);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                return metrics;
            }

            case 20: {
                t3.h_2 eventStore = (t3.h_2)this.target;
                // The cutoff is the clock value B.b() minus D.d. For example, 1,000,000 minus
                // 600,000 gives 400,000, and events stamped below that are dropped.
                long cutoffMs = eventStore.B.b() - eventStore.D.d;
                SQLiteDatabase database = eventStore.a();
                database.beginTransaction();
                int deletedCount;

                try {
                    String cutoff = String.valueOf(cutoffMs);
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", new String[]{cutoff});

                    // Counting per transport happens before the delete in the same transaction, so
                    // the counts recorded as MESSAGE_TOO_OLD cover the rows being deleted. The
                    // cursor is closed before the delete runs.
                    try {
                        while(cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            eventStore.g(count, p3.c_2.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        cursor.close();
                    }

                    deletedCount = database.delete("events", "timestamp_ms < ?", new String[]{cutoff});
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                // The value returned is the number of rows delete reports as removed.
                return deletedCount;
            }

            // Clearing the dropped counts and stamping the upload time share one transaction, so
            // either both apply or neither does. The clock value is joined straight into the SQL
            // text.
            case 21: {
                t3.h_2 eventStore = (t3.h_2)((s3.g_2)this.target).i;
                SQLiteDatabase database = eventStore.a();
                database.beginTransaction();

                try {
                    SQLiteStatement deleteStatement = database.compileStatement("DELETE FROM log_event_dropped");
                    deleteStatement.execute();
                    SQLiteStatement updateStatement = database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.B.b());
                    updateStatement.execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                return null;
            }

            default: {
                s3.h_2 uploader = (s3.h_2)this.target;
                // Each entry the store's c returns for the j7.m_2(21) query is passed to
                // uploader.c.a with 1 and false.
                for (i_2 entry : (Iterable<i_2>) ((t3.h_2)uploader.b).c(new j7.m_2(21))) {
                    uploader.c.a(entry, 1, false);
                }

                return null;
            }
        }
    }

    @Override
    public void accept(Object t) {
        r1.a_2 event = (r1.a_2)t;
        switch (this.callbackId) {
            // Every event is stored in the receiver's list c. It is also forwarded through
            // receiver.c(entry) only when the threshold j holds -9223372036854775807 or event.b is
            // at least j. For example, with j at 5000, an event with b 4000 is stored but not
            // forwarded.
            case 12:
                h_2 receiver = (h_2) this.target;
                r1.g_2 entry = new r1.g_2(event.b, com.google.gson.internal.f_2.l(event.a, event.c));
                receiver.c.add(entry);
                long threshold = receiver.j;
                if (threshold == -9223372036854775807L || event.b >= threshold) {
                    receiver.c(entry);
                }

                return;

            // Any other id hands the event unchanged to the I_2 target.
            default:
                ((I_2)this.target).a(event);
        }
    }

    @Override
    public void j(Object o) {
        // A List reply with more than one element becomes an error built from elements 0, 1 and 2
        // as code, message and details. Any reply that is not a List becomes a channel error
        // naming the called method. A List of zero or one element calls nothing.
        switch (this.callbackId) {
            case 1: {
                boolean isList = o instanceof List;
                com.google.gson.internal.e_2 callback = (com.google.gson.internal.e_2) this.target;
                if (isList) {
                    List reply = (List)o;
                    if (reply.size() > 1) {
                        callback.s(new q7.b_2((String)reply.get(0), (String)reply.get(1), reply.get(2)));
                    }
                } else {
                    callback.s(d3.b_2.e("dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.onBillingServiceDisconnected"));
                }

                return;
            }

            case 2: {
                boolean isList = o instanceof List;
                com.google.gson.internal.f_2 callback = (com.google.gson.internal.f_2) this.target;
                if (isList) {
                    List reply = (List)o;
                    if (reply.size() > 1) {
                        callback.n(new q7.b_2((String)reply.get(0), (String)reply.get(1), reply.get(2)));
                    }
                } else {
                    callback.n(d3.b_2.e(
                            "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.onPurchasesUpdated"
                    ));
                }

                return;
            }

            case 3: {
                boolean isList = o instanceof List;
                com.google.gson.internal.f_2 callback = (com.google.gson.internal.f_2) this.target;
                if (isList) {
                    List reply = (List)o;
                    if (reply.size() > 1) {
                        callback.n(new q7.b_2((String)reply.get(0), (String)reply.get(1), reply.get(2)));
                    }
                } else {
                    callback.n(d3.b_2.e(
                            "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling"
                    ));
                }

                return;
            }

            // Unlike the other cases, this one builds the channel error itself as an s7.b_2 and
            // reports it through t.
            default: {
                boolean isList = o instanceof List;
                com.google.gson.internal.e_2 callback = (com.google.gson.internal.e_2) this.target;
                if (isList) {
                    List reply = (List)o;
                    if (reply.size() > 1) {
                        callback.t(new s7.b_2((String)reply.get(0), (String)reply.get(1), reply.get(2)));
                    }
                } else {
                    callback.t(new s7.b_2(
                            "channel-error",
                            "Unable to establish connection on channel: dev.flutter.pigeon.quick_actions_android.AndroidQuickActionsFlutterApi.launchAction.",
                            ""
                    ));
                }

                return;
            }
        }
    }
}
