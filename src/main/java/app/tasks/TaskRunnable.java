package app.tasks;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.internal.ads.Ka;
import com.google.android.gms.internal.ads.Mi;
import com.google.android.gms.internal.ads.O9;
import com.google.android.gms.internal.ads.Pa;
import com.google.android.gms.internal.ads.Q7_2;
import com.google.android.gms.internal.ads.Ri;
import com.google.android.gms.internal.measurement.W_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import adcallbacks.AdLoadCallback;
import admanager.ManagerAdLoadRequest;
import ads.AdLoadRequest;
import analytics.AnalyticsEvent;
import analytics.AppInfo;
import analytics.EventFactory;
import analytics.EventTask;
import analytics.HostComponent;
import analytics.MeasurementHost;
import analytics.MeasurementService;
import analytics.RemoteService;
import analytics.ServiceConnector;
import audio.AudioPlugin;
import availability.ServiceAvailability;
import browser.BrowserConnection;
import browser.BrowserService;
import browser.ItemLoadResult;
import browser.LoadResult;
import channel.CallResult;
import channels.PlatformChannel;
import checks.Checks;
import daos.ProgressDao;
import future.ResultFuture;
import holder.OwnerHolder;
import localdb.DatabaseEntry;
import localdb.DatabasePlugin;
import localdb.LogLevels;
import maps.Maps;
import menu.CascadingPopup;
import menu.MenuEntry;
import menu.MenuModel;
import menu.SubmenuEntry;
import messaging.CallbackBinding;
import mobileads.InterstitialAdLoadListener;
import mobileads.RewardedAdLoadListener;
import mobileads.RewardedInterstitialAdLoadListener;
import model.EntityInserter;
import model.ProgressEntry;
import model.SpecEntry;
import pairs.TokenPair;
import player.PlayerBackend;
import player.WrappedPlayer;
import progress.ProgressUpdater;
import receiver.ItemReceiver;
import reporting.PingReporter;
import reporting.ReportingComponent;
import rpc.CallHeaders;
import rpc.CallStatus;
import storage.SqlDatabase;
import textutil.Strings;
import tuples.KeyValue;
import work.WorkData;
import work.WorkLogger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one of several deferred operations, selected by {@code kind}.
 */
public final class TaskRunnable implements Runnable {
   /**
    * Which fields are used, and as what type, depends on kind. Each case casts them directly, so a
    * field that does not match its kind fails with ClassCastException in run().
    */
   public final Object first;
   public final Object target;
   public final Object second;
   public final Object third;
   public final int kind;

   /**
    * Fields are assigned without checks; null is stored as given and only fails when a case
    * dereferences it.
    */
   public TaskRunnable(Object target, Object first, Object second, Object third, int kind) {
      this.kind = kind;
      this.target = target;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   // Same as above, but the target is passed last.
   public TaskRunnable(Object first, Object second, Object third, Object target, int kind, boolean targetLast) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.target = target;
   }

   // Periodically reports playback positions; all references are held weakly.
   public TaskRunnable(ConcurrentHashMap mediaPlayers, PlatformChannel methodChannel, Handler handler, AudioPlugin updateCallback) {
      this.kind = 23;
      this.first = new WeakReference<>(mediaPlayers);
      this.second = new WeakReference<>(methodChannel);
      this.third = new WeakReference<>(handler);
      this.target = new WeakReference<>(updateCallback);
   }

   @Override
   public void run() {
      // Kinds 0 to 23 have explicit cases; any other value falls to the default interstitial load.
      switch(this.kind) {
      case 0:
         ((StreamState)this.target).reportClosed((CallStatus)this.first, (CloseProgress)this.second, (CallHeaders)this.third);
         break;
      case 1: {
         StreamListener listener = (StreamListener)((ListenerRelay)this.target).delegate;
         CloseProgress request4 = (CloseProgress)this.second;
         CallHeaders i = (CallHeaders)this.third;
         listener.closed((CallStatus)this.first, request4, i);
         break;
      }
      case 2: {
         BufferedStream stream = (BufferedStream)this.target;
         // The flag is set before the callback, so it already reads true if the listener checks it
         // or throws.
         stream.listenerClosed = true;
         stream.listener.closed((CallStatus)this.first, (CloseProgress)this.second, (CallHeaders)this.third);
         break;
      }
      case 3:
         // Under the holder lock, close happens only if refCount is still 0 when the task runs. A
         // reference taken after scheduling keeps the resource open.
         synchronized ((ResourceHolder)this.target) {
            if (((ResourceInstance)this.first).refCount == 0) {
               try {
                  ((Resource)this.second).close(this.third);
               } finally {
                  ((ResourceHolder)this.target).instances.remove(((Resource)this.second));
                  // The finally removes the resource even if close throws. The executor is shut
                  // down and nulled only once the last instance is gone.
                  if (((ResourceHolder)this.target).instances.isEmpty()) {
                     ((ResourceHolder)this.target).executor.shutdown();
                     ((ResourceHolder)this.target).executor = null;
                  }
               }
            }
         }
         break;
      case 4:
         // Closing and deletion are serialized with other database work through databaseLock. An
         // open entry is closed before its file is deleted.
         synchronized (DatabasePlugin.databaseLock) {
            DatabaseEntry entry = (DatabaseEntry)this.first;
            if (entry != null) {
               DatabasePlugin.closeDatabase((DatabasePlugin)this.target, entry);
            }

            try {
               if (LogLevels.hasVerboseLevel(DatabasePlugin.logLevel)) {
                  Log.d("Sqflite", "delete database " + (String)this.second);
               }

               SQLiteDatabase.deleteDatabase(new File((String)this.second));
            } catch (Exception e) {
               Log.e("Sqflite", "error " + e + " while closing database " + DatabasePlugin.databaseId);
            }
         }
         CallResult g2 = (CallResult)this.third;
         g2.success(null);
         break;
      case 5: {
         Context ctx6 = (Context)this.first;
         String id = (String)this.second;
         AdLoadRequest request9 = (AdLoadRequest)this.third;
         AdLoadCallback callback = (AdLoadCallback)this.target;
         try {
            // Only IllegalStateException is caught and reported under a label naming the load
            // path. Any other exception propagates out of run().
            new Q7_2(ctx6, id).f(request9.request, callback);
         } catch (IllegalStateException e) {
            O9.a(ctx6).g("InterstitialAd.load", e);
         }
         break;
      }
      case 6: {
         PingReporter reporter = (PingReporter)this.first;
         Mi mi = (Mi)this.second;
         // Both queues go to the same reporter and target, tagged "to" first and then "of".
         reporter.reportQueue(mi, (ArrayDeque)this.third, "to");
         reporter.reportQueue(mi, (ArrayDeque)this.target, "of");
         break;
      }
      case 7: {
         Ri hash = (Ri)this.first;
         Mi mi = (Mi)this.second;
         Map concurrentMap;
         // With no Mi, a fresh ConcurrentHashMap copy of hash.a is filled, leaving hash.a itself
         // untouched. Otherwise mi.a is modified in place.
         if (mi == null) {
            concurrentMap = new ConcurrentHashMap(hash.a);
         } else {
            concurrentMap = mi.a;
         }

         String action = (String)this.third;
         // The action entry is written only when the value is non-empty.
         if (!TextUtils.isEmpty("action") && !TextUtils.isEmpty(action)) {
            concurrentMap.put("action", action);
         }

         final Pair[] array = (Pair[])this.target;

         // Pairs with an empty or null key or value are skipped. Later pairs overwrite earlier
         // keys, including "action". For example, ("a","1") then ("a","2") leaves a=2.
         for(final Pair str : array) {
            final String first2 = (String)str.first;
            final String second2 = (String)str.second;
            if (!TextUtils.isEmpty(first2) && !TextUtils.isEmpty(second2)) {
               concurrentMap.put(first2, second2);
            }
         }

         hash.a(concurrentMap, false);
         break;
      }
      case 8:
         ((ReportingComponent)this.first).pinger.send((String)this.second, (String)this.third, (Mi)this.target);
         break;
      case 9: {
         String string4 = (String)this.second;
         Context context = (Context)this.first;
         AdLoadRequest request3 = (ManagerAdLoadRequest)this.third;
         RewardedAdLoadListener k2 = (RewardedAdLoadListener)this.target;
         try {
            new Ka(context, string4).c(request3.request, k2);
         } catch (IllegalStateException ex) {
            O9.a(context).g("RewardedAd.loadAdManager", ex);
         }
         break;
      }
      case 10: {
         Context ctx6 = (Context)this.first;
         String id = (String)this.second;
         AdLoadRequest request9 = (AdLoadRequest)this.third;
         AdLoadCallback m2 = (AdLoadCallback)this.target;
         try {
            new Ka(ctx6, id).c(request9.request, m2);
         } catch (IllegalStateException e) {
            O9.a(ctx6).g("RewardedAd.load", e);
         }
         break;
      }
      case 11: {
         Context ctx6 = (Context)this.first;
         String id = (String)this.second;
         AdLoadRequest request9 = (AdLoadRequest)this.third;
         AdLoadCallback m4 = (AdLoadCallback)this.target;
         try {
            new Pa(ctx6, id).c(request9.request, m4);
         } catch (IllegalStateException e) {
            O9.a(ctx6).g("RewardedInterstitialAd.load", e);
         }
         break;
      }
      case 12: {
         String string5 = (String)this.second;
         Context context = (Context)this.first;
         AdLoadRequest request7 = (ManagerAdLoadRequest)this.third;
         RewardedInterstitialAdLoadListener n = (RewardedInterstitialAdLoadListener)this.target;
         try {
            new Pa(context, string5).c(request7.request, n);
         } catch (IllegalStateException ex) {
            O9.a(context).g("RewardedInterstitialAdManager.load", ex);
         }
         break;
      }
      case 13: {
         final SubmenuEntry subMenuBuilder = (SubmenuEntry)this.first;
         // closingSubmenu is true only while the submenu closes, and is reset right after
         // close(false) returns.
         if (subMenuBuilder != null) {
            OwnerHolder holder = (OwnerHolder)this.target;
            ((CascadingPopup)holder.owner).closingSubmenu = true;
            subMenuBuilder.menu.close(false);
            ((CascadingPopup)holder.owner).closingSubmenu = false;
         }

         MenuEntry n = (MenuEntry)this.second;
         // The item action runs only for an enabled item that has a submenu, using flag 4.
         if (n.isEnabled() && n.hasSubMenu()) {
            ((MenuModel)this.third).performItemAction(n, null, 4);
         }
         break;
      }
      case 14: {
         // Connections are keyed by the callback messenger's binder, so an unregistered callback
         // only logs a warning.
         IBinder callbackBinder = ((Messenger)((CallbackBinding)this.first).messenger).getBinder();
         OwnerHolder r_22 = (OwnerHolder)this.target;
         BrowserConnection j = (BrowserConnection)((BrowserService)r_22.owner).connections.getOrDefault(callbackBinder, null);
         final String id2 = (String)this.second;
         if (j == null) {
            Log.w("MBServiceCompat", "removeSubscription for callback that isn't registered id=" + id2);
         } else {
            HashMap subscriptions = j.subscriptions;
            final IBinder binder = (IBinder)this.third;
            boolean b = false;
            // A null binder drops every subscription for the id. Otherwise only entries whose
            // first is that exact binder (identity comparison) are removed.
            if (binder == null) {
               if (subscriptions.remove(id2) != null) {
                  b = true;
               }
            } else {
               final List list = (List)subscriptions.get(id2);
               if (list != null) {
                  Iterator iterator = list.iterator();
                  while (iterator.hasNext()) {
                     if (binder == ((TokenPair)iterator.next()).first) {
                        iterator.remove();
                        b = true;
                     }
                  }

                  // An id with no subscriptions left is removed entirely, so empty lists never
                  // remain in the map.
                  if (list.size() == 0) {
                     subscriptions.remove(id2);
                  }
               }
            }

            // The warning fires when nothing matched, including when the id was never present.
            if (!b) {
               Log.w("MBServiceCompat", "removeSubscription called for " + id2 + " which is not subscribed");
            }
         }
         break;
      }
      case 15: {
         IBinder callbackBinder = ((Messenger)((CallbackBinding)this.first).messenger).getBinder();
         OwnerHolder r_23 = (OwnerHolder)this.target;
         BrowserConnection j = (BrowserConnection)((BrowserService)r_23.owner).connections.getOrDefault(callbackBinder, null);
         final String mediaId = (String)this.second;
         if (j == null) {
            Log.w("MBServiceCompat", "getMediaItem for callback that isn't registered id=" + mediaId);
         } else {
            BrowserService request2 = (BrowserService)r_23.owner;
            final ItemReceiver callback2 = (ItemReceiver)this.third;
            LoadResult event = new ItemLoadResult(mediaId, callback2, 0);
            request2.loadItem(mediaId, event);
            // loadItem must send or detach the result before returning. Otherwise this throws out
            // of run().
            if (!event.isDone()) {
               throw new IllegalStateException(Strings.concat("onLoadItem must call detach() or sendResult() before returning for id=", mediaId));
            }
         }
         break;
      }
      case 16: {
         ResultFuture future = (ResultFuture)this.third;
         UUID uuid = (UUID)this.first;
         String workId = uuid.toString();
         WorkLogger logger = WorkLogger.get();
         String tag = ProgressUpdater.TAG;
         WorkData data = (WorkData)this.second;
         logger.debug(tag, "Updating progress for " + String.valueOf(uuid) + " (" + data + ")");
         WorkDatabase database = ((ProgressUpdater)this.target).workDatabase;
         // Everything below runs in one WorkDatabase transaction. Any Throwable, including the
         // missing-spec case, skips setTransactionSuccessful, rolls back and fails the future.
         database.beginTransaction();
         try {
            SpecEntry spec = database.n().getWorkSpec(workId);
            if (spec == null) {
               throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
            }

            // State 2 is the one the warning calls RUNNING. Progress in any other state is
            // dropped, but the future still completes normally.
            if (spec.state == 2) {
               ProgressEntry entry = new ProgressEntry(workId, data);
               ProgressDao dao = database.m();
               SqlDatabase daoDatabase = (WorkDatabase_Impl)dao.database;
               daoDatabase.checkNotSuspended();
               // The insert runs in a nested transaction on the DAO's database. It commits only as
               // part of the outer one.
               daoDatabase.beginTransaction();
               try {
                  ((EntityInserter)dao.insertAdapter).insert(entry);
                  daoDatabase.setTransactionSuccessful();
               } finally {
                  daoDatabase.endTransaction();
               }
            } else {
               WorkLogger.get().warning(tag, "Ignoring setProgressAsync(...). WorkSpec (" + workId + ") is not in a RUNNING state.");
            }

            // The future completes before the outer commit happens in endTransaction.
            future.set(null);
            database.setTransactionSuccessful();
         } catch (Throwable e) {
            WorkLogger.get().error(ProgressUpdater.TAG, "Error updating Worker progress", new Throwable[]{e});
            future.setException(e);
         } finally {
            database.endTransaction();
         }
         break;
      }
      case 17: {
         ServiceConnector m0 = ((AppMeasurementDynamiteService)this.target).A.connector();
         m0.checkOnWorkerThread();
         m0.checkInitialized();
         DataUtils utils = m0.utils();
         // The status must be 0 to proceed.
         int status = ServiceAvailability.INSTANCE.checkAvailable(((MeasurementHost)utils.host).context, 12451000);
         W_2 response = (W_2)this.first;
         if (status != 0) {
            m0.logger().warningLog.log("Not bundling data. Service unavailable or out of date");
            // When unavailable, the response still gets a reply: an empty byte array.
            m0.utils().sendBytes(response, new byte[0]);
         } else {
            AnalyticsEvent event = (AnalyticsEvent)this.second;
            String appId = (String)this.third;
            // Argument order (target, first, second, third) matches what kind 21 reads: event,
            // appId, response.
            m0.runOnService(new TaskRunnable(m0, event, appId, response, 21));
         }
         break;
      }
      case 18: {
         ServiceConnector param1 = ((MeasurementHost)((HostComponent)this.target).host).connector();
         param1.checkOnWorkerThread();
         param1.checkInitialized();
         AppInfo f2 = param1.buildAppInfo(false);
         AtomicReference reference = (AtomicReference)this.first;
         String s = (String)this.second;
         String s1 = (String)this.third;
         param1.runOnService(new ServiceTaskRunnable(param1, reference, s, s1, f2, 4));
         break;
      }
      case 19: {
         ServiceConnector m3 = ((AppMeasurementDynamiteService)this.target).A.connector();
         m3.checkOnWorkerThread();
         m3.checkInitialized();
         AppInfo f3 = m3.buildAppInfo(false);
         String param2 = (String)this.third;
         W_2 param1 = (W_2)this.first;
         String param3 = (String)this.second;
         m3.runOnService(new ServiceTaskRunnable(m3, param3, param2, f3, param1, 5));
         break;
      }
      case 20: {
         AtomicReference reference = (AtomicReference)this.first;
         // notify requires holding the reference's monitor. Doing it in finally wakes a waiter
         // whether the call succeeded, failed or had no service. On failure the reference keeps
         // its old value.
         synchronized (reference) {
            ServiceConnector m2 = (ServiceConnector)this.target;
            try {
               RemoteService d2 = m2.service;
               if (d2 != null) {
                  reference.set(d2.getTriggerUris((Bundle)this.third, (AppInfo)this.second));
                  m2.onServiceCalled();
               } else {
                  m2.logger().errorLog.log("Failed to get trigger URIs; not connected to service");
               }
            } catch (RemoteException e) {
               m2.logger().errorLog.logWithValue(e, "Failed to get trigger URIs; remote exception");
            } finally {
               reference.notify();
            }
         }
         break;
      }
      case 21: {
         W_2 response = (W_2)this.third;
         ServiceConnector j = (ServiceConnector)this.target;
         byte[] list2 = null;
         try {
            RemoteService d3 = j.service;
            if (d3 != null) {
               list2 = d3.bundleEvent((AnalyticsEvent)this.first, (String)this.second);
               j.onServiceCalled();
            } else {
               j.logger().errorLog.log("Discarding data. Failed to send event to service to bundle");
            }
         } catch (RemoteException e) {
            j.logger().errorLog.logWithValue(e, "Failed to send event to the service to bundle");
         } finally {
            // sendBytes runs in finally, so the response is always answered. It receives null when
            // there is no service or the remote call failed.
            j.utils().sendBytes(response, list2);
         }
         break;
      }
      case 22: {
         EventTask k2 = (EventTask)this.target;
         EventFactory x = k2.service.eventFactory();
         MeasurementService a = k2.service;
         // getClass() dereferences the clock, so a null clock throws here. The timestamp itself
         // comes from System.currentTimeMillis.
         a.clock().getClass();
         long currentTimeMillis = System.currentTimeMillis();
         // Events built here always use origin "auto" and the current wall-clock time.
         AnalyticsEvent event = x.createEvent((String)this.second, (Bundle)this.third, "auto", currentTimeMillis, false);
         Checks.checkNotNull(event);
         a.logEvent(event, (String)this.first);
         break;
      }
      case 23: {
         Map concurrentHashMap2 = (ConcurrentMap)((WeakReference)this.first).get();
         PlatformChannel channel = (PlatformChannel)((WeakReference)this.second).get();
         Handler handler = (Handler)((WeakReference)this.third).get();
         AudioPlugin m5 = (AudioPlugin)((WeakReference)this.target).get();
         // If any weak reference was cleared, updates stop. A surviving plugin still has its
         // positionUpdater removed from its handler.
         if (concurrentHashMap2 != null && channel != null && handler != null && m5 != null) {
            boolean ez = false;

            for(final WrappedPlayer player : (Collection<WrappedPlayer>)concurrentHashMap2.values()) {
               // Only players that are playing, prepared and backed by an active backend report a
               // position.
               if (player.playing && player.prepared) {
                  PlayerBackend mediaPlayer = player.backend;
                  if (mediaPlayer != null && mediaPlayer.isActive()) {
                     Integer h = null;
                     if (player.prepared) {
                        PlayerBackend current = player.backend;
                        if (current != null) {
                           h = current.currentPosition();
                        }
                     }
                     // A missing position is sent as 0.
                     Integer position = h != null ? h.intValue() : 0;
                     player.events.send("audio.onCurrentPosition", Maps.hashMapOf(new KeyValue[]{new KeyValue("value", position)}));
                     ez = true;
                  }
               }
            }

            if (ez) {
               // The same instance is reposted every 200 ms, about five updates per second, while
               // at least one player reported.
               handler.postDelayed(this, 200L);
            } else {
               // With no player reporting, the plugin's positionUpdater is removed from the
               // plugin's own handler, which ends the cycle until it is posted again.
               TaskRunnable m6 = m5.positionUpdater;
               if (m6 != null) {
                  m5.handler.removeCallbacks(m6);
               }
            }
         } else if (m5 != null) {
            TaskRunnable i2 = m5.positionUpdater;
            if (i2 != null) {
               m5.handler.removeCallbacks(i2);
            }
         }
         break;
      }
      default: {
         Context context = (Context)this.first;
         String id = (String)this.second;
         AdLoadRequest request = (ManagerAdLoadRequest)this.third;
         InterstitialAdLoadListener listener = (InterstitialAdLoadListener)this.target;
         try {
            new Q7_2(context, id).f(request.request, listener);
         } catch (IllegalStateException e) {
            O9.a(context).g("AdManagerInterstitialAd.load", e);
         }
      }
    }

   }
}
