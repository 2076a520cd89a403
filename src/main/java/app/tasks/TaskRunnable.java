/*
 * Runs one deferred operation per instance: the int kind set at construction picks a branch in
 * run(), and the four Object slots carry that branch's arguments, cast to the exact types the
 * branch expects. The branches cover stream-close notifications, releasing a shared resource,
 * deleting a database, ad loads, ping reporting, menu and media-browser bookkeeping, work progress
 * writes, measurement service calls and a playback position poller. Some branches chain: kind 17
 * queues a kind 21 runner on the service, and kind 23 reposts itself on its handler while any
 * player still reports. Slot order must match the branch, because a mismatched object only fails
 * at run time with ClassCastException.
 */
package app.tasks;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.work.impl.WorkDatabase;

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
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one of several deferred operations, selected by {@code kind}.
 */
public final class TaskRunnable implements Runnable {
   /**
    * Argument slots whose meaning depends on kind; run() casts them without type checks.
    */
   public final Object first;
   public final Object target;
   public final Object second;
   public final Object third;
   /**
    * Chooses the branch in run(); any value without its own case, including negatives and values
    * above 23, takes the default interstitial ad manager load.
    */
   public final int kind;

   /**
    * Stores each argument in its slot as given; target is the receiver that most branches act on.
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
      // The boolean only selects this overload and is not stored.
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.target = target;
   }

   // Periodically reports playback positions; all references are held weakly.
   public TaskRunnable(ConcurrentHashMap mediaPlayers, PlatformChannel methodChannel, Handler handler, AudioPlugin updateCallback) {
      // Fixed to kind 23; each object is held weakly, so the map, channel, handler or plugin can
      // be collected while this runner is still queued, and the next run then stops polling.
      this.kind = 23;
      this.first = new WeakReference<>(mediaPlayers);
      this.second = new WeakReference<>(methodChannel);
      this.third = new WeakReference<>(handler);
      this.target = new WeakReference<>(updateCallback);
   }

   @Override
   public void run() {
      switch(this.kind) {
      // Kinds 0 to 2 pass the same close triple (status in first, progress in second, headers in
      // third) to three different receivers.
      case 0:
         ((StreamState)this.target).reportClosed((CallStatus)this.first, (CloseProgress)this.second, (CallHeaders)this.third);
         break;
      case 1: {
         StreamListener listener = ((ListenerRelay)this.target).delegate;
         CloseProgress progress = (CloseProgress)this.second;
         CallHeaders headers = (CallHeaders)this.third;
         listener.closed((CallStatus)this.first, progress, headers);
         break;
      }
      case 2: {
         BufferedStream stream = (BufferedStream)this.target;
         // The flag is set before the listener runs, so it already reads true inside the callback
         // and stays true even if closed throws.
         stream.listenerClosed = true;
         stream.listener.closed((CallStatus)this.first, (CloseProgress)this.second, (CallHeaders)this.third);
         break;
      }
      case 3:
         // Runs under the holder's lock; if the instance's refCount is no longer zero by the time
         // this runs, nothing is closed or removed.
         synchronized ((ResourceHolder)this.target) {
            if (((ResourceInstance)this.first).refCount == 0) {
               try {
                  ((Resource)this.second).close(this.third);
               } finally {
                  ((ResourceHolder)this.target).instances.remove(((Resource)this.second));
                  // The finally removes the entry even when close throws; after the last entry is
                  // gone the executor is shut down and the field set to null.
                  if (((ResourceHolder)this.target).instances.isEmpty()) {
                     ((ResourceHolder)this.target).executor.shutdown();
                     ((ResourceHolder)this.target).executor = null;
                  }
               }
            }
         }
         break;
      case 4:
         // Closing and deleting both run while holding DatabasePlugin.databaseLock; entry may be
         // null, in which case only the file at the path in second is deleted.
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
               // Close or delete failures are only logged, and the result below still reports
               // success.
               Log.e("Sqflite", "error " + e + " while closing database " + DatabasePlugin.databaseId);
            }
         }
         // success(null) is sent after the lock is released, whether or not the delete succeeded.
         CallResult callResult = (CallResult)this.third;
         callResult.success(null);
         break;
      // Kinds 5, 9, 10, 11, 12 and the default share one shape: context in first, ad unit id in
      // second, request in third, callback in target; an IllegalStateException from the load goes
      // to O9.a(context).g with a label naming the load and is not rethrown.
      case 5: {
         Context context = (Context)this.first;
         String id = (String)this.second;
         AdLoadRequest request = (AdLoadRequest)this.third;
         AdLoadCallback callback = (AdLoadCallback)this.target;
         try {
            new Q7_2(context, id).f(request.request, callback);
         } catch (IllegalStateException e) {
            O9.a(context).g("InterstitialAd.load", e);
         }
         break;
      }
      case 6: {
         // Both queues are reported through the same Mi: the one in third under "to", then the one
         // in target under "of".
         PingReporter reporter = (PingReporter)this.first;
         Mi mi = (Mi)this.second;
         reporter.reportQueue(mi, (ArrayDeque)this.third, "to");
         reporter.reportQueue(mi, (ArrayDeque)this.target, "of");
         break;
      }
      case 7: {
         Ri pinger = (Ri)this.first;
         Mi mi = (Mi)this.second;
         Map concurrentMap;
         // With no Mi, a fresh ConcurrentHashMap copy of pinger.a is filled, leaving pinger.a
         // itself untouched. Otherwise mi.a is modified in place.
         if (mi == null) {
            concurrentMap = new ConcurrentHashMap(pinger.a);
         } else {
            concurrentMap = mi.a;
         }

         String action = (String)this.third;
         // A null or empty action adds no entry.
         if (!TextUtils.isEmpty(action)) {
            concurrentMap.put("action", action);
         }

         final Pair[] pairs = (Pair[])this.target;

         // Pairs with a null or empty key or value are skipped and a repeated key overwrites the
         // earlier value; for example action "click" with pairs (k, v) and (x, "") leaves
         // action=click and k=v added to the map.
         for(final Pair pair : pairs) {
            final String key = (String)pair.first;
            final String value = (String)pair.second;
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
               concurrentMap.put(key, value);
            }
         }

         pinger.a(concurrentMap, false);
         break;
      }
      case 8:
         ((ReportingComponent)this.first).pinger.send((String)this.second, (String)this.third, (Mi)this.target);
         break;
      case 9: {
         String id = (String)this.second;
         Context context = (Context)this.first;
         // Kinds 9 and 12 cast third to ManagerAdLoadRequest rather than a plain AdLoadRequest.
         AdLoadRequest request = (ManagerAdLoadRequest)this.third;
         RewardedAdLoadListener listener = (RewardedAdLoadListener)this.target;
         try {
            new Ka(context, id).c(request.request, listener);
         } catch (IllegalStateException ex) {
            O9.a(context).g("RewardedAd.loadAdManager", ex);
         }
         break;
      }
      case 10: {
         Context context = (Context)this.first;
         String id = (String)this.second;
         AdLoadRequest request = (AdLoadRequest)this.third;
         AdLoadCallback callback = (AdLoadCallback)this.target;
         try {
            new Ka(context, id).c(request.request, callback);
         } catch (IllegalStateException e) {
            O9.a(context).g("RewardedAd.load", e);
         }
         break;
      }
      case 11: {
         Context context = (Context)this.first;
         String id = (String)this.second;
         AdLoadRequest request = (AdLoadRequest)this.third;
         AdLoadCallback callback = (AdLoadCallback)this.target;
         try {
            new Pa(context, id).c(request.request, callback);
         } catch (IllegalStateException e) {
            O9.a(context).g("RewardedInterstitialAd.load", e);
         }
         break;
      }
      case 12: {
         String id = (String)this.second;
         Context context = (Context)this.first;
         AdLoadRequest request = (ManagerAdLoadRequest)this.third;
         RewardedInterstitialAdLoadListener listener = (RewardedInterstitialAdLoadListener)this.target;
         try {
            new Pa(context, id).c(request.request, listener);
         } catch (IllegalStateException ex) {
            O9.a(context).g("RewardedInterstitialAdManager.load", ex);
         }
         break;
      }
      case 13: {
         final SubmenuEntry subMenuBuilder = (SubmenuEntry)this.first;
         // When a submenu is given it is closed while closingSubmenu is raised on the owning
         // popup, and the flag is lowered afterwards.
         if (subMenuBuilder != null) {
            OwnerHolder holder = (OwnerHolder)this.target;
            ((CascadingPopup)holder.owner).closingSubmenu = true;
            subMenuBuilder.menu.close(false);
            ((CascadingPopup)holder.owner).closingSubmenu = false;
         }

         MenuEntry item = (MenuEntry)this.second;
         // The item's action runs only when it is enabled and has a submenu; the value 4 is passed
         // through as is.
         if (item.isEnabled() && item.hasSubMenu()) {
            ((MenuModel)this.third).performItemAction(item, null, 4);
         }
         break;
      }
      case 14: {
         // The caller is found by its messenger's binder; an unregistered caller only logs a
         // warning and nothing changes.
         IBinder callbackBinder = ((CallbackBinding)this.first).messenger.getBinder();
         OwnerHolder holder = (OwnerHolder)this.target;
         BrowserConnection connection = ((BrowserService)holder.owner).connections.getOrDefault(callbackBinder, null);
         final String id = (String)this.second;
         if (connection == null) {
            Log.w("MBServiceCompat", "removeSubscription for callback that isn't registered id=" + id);
         } else {
            HashMap subscriptions = connection.subscriptions;
            final IBinder binder = (IBinder)this.third;
            boolean removed = false;
            // A null token in third removes every subscription under id; otherwise only pairs
            // whose first is that same binder instance, compared by identity, are removed.
            if (binder == null) {
               if (subscriptions.remove(id) != null) {
                  removed = true;
               }
            } else {
               final List list = (List)subscriptions.get(id);
               if (list != null) {
                  Iterator iterator = list.iterator();
                  while (iterator.hasNext()) {
                     if (binder == ((TokenPair)iterator.next()).first) {
                        iterator.remove();
                        removed = true;
                     }
                  }

                  // An id whose list becomes empty is dropped, so this path leaves no empty lists
                  // in subscriptions.
                  if (list.size() == 0) {
                     subscriptions.remove(id);
                  }
               }
            }

            // removed stays false when the id was absent or no pair matched, and then only a
            // warning is logged.
            if (!removed) {
               Log.w("MBServiceCompat", "removeSubscription called for " + id + " which is not subscribed");
            }
         }
         break;
      }
      case 15: {
         IBinder callbackBinder = ((CallbackBinding)this.first).messenger.getBinder();
         OwnerHolder holder = (OwnerHolder)this.target;
         BrowserConnection connection = ((BrowserService)holder.owner).connections.getOrDefault(callbackBinder, null);
         final String mediaId = (String)this.second;
         if (connection == null) {
            Log.w("MBServiceCompat", "getMediaItem for callback that isn't registered id=" + mediaId);
         } else {
            BrowserService service = (BrowserService)holder.owner;
            final ItemReceiver receiver = (ItemReceiver)this.third;
            // The result wraps the receiver; loadItem must send a result or detach before
            // returning, otherwise the IllegalStateException below propagates out of run().
            LoadResult result = new ItemLoadResult(mediaId, receiver, 0);
            service.loadItem(mediaId, result);
            if (!result.isDone()) {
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
         logger.debug(tag, "Updating progress for " + uuid + " (" + data + ")");
         // The progress write happens inside an outer transaction on the work database, with a
         // separate inner transaction on the DAO's database.
         WorkDatabase database = ((ProgressUpdater)this.target).workDatabase;
         database.beginTransaction();
         try {
            SpecEntry spec = database.n().getWorkSpec(workId);
            // A missing spec throws inside the try, so it reaches the catch and completes the
            // future exceptionally instead of escaping run().
            if (spec == null) {
               throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
            }

            // Only state 2 stores a progress entry; any other state logs a warning, yet the future
            // still completes with null.
            if (spec.state == 2) {
               ProgressEntry entry = new ProgressEntry(workId, data);
               ProgressDao dao = database.m();
               SqlDatabase daoDatabase = dao.database;
               daoDatabase.checkNotSuspended();
               daoDatabase.beginTransaction();
               try {
                  dao.insertAdapter.insert(entry);
                  daoDatabase.setTransactionSuccessful();
               } finally {
                  daoDatabase.endTransaction();
               }
            } else {
               WorkLogger.get().warning(tag, "Ignoring setProgressAsync(...). WorkSpec (" + workId + ") is not in a RUNNING state.");
            }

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
         ServiceConnector connector = ((AppMeasurementDynamiteService)this.target).A.connector();
         // Kinds 17 to 19 run both connector checks before doing any other work.
         connector.checkOnWorkerThread();
         connector.checkInitialized();
         DataUtils utils = connector.utils();
         // A nonzero availability status sends an empty byte array to the response at once; status
         // zero hands bundling to the service as a kind 21 runner.
         int status = ServiceAvailability.INSTANCE.checkAvailable(((MeasurementHost)utils.host).context, 12451000);
         W_2 response = (W_2)this.first;
         if (status != 0) {
            connector.logger().warningLog.log("Not bundling data. Service unavailable or out of date");
            connector.utils().sendBytes(response, new byte[0]);
         } else {
            AnalyticsEvent event = (AnalyticsEvent)this.second;
            String appId = (String)this.third;
            // Slot order matches kind 21: connector as target, event first, app id second,
            // response third.
            connector.runOnService(new TaskRunnable(connector, event, appId, response, 21));
         }
         break;
      }
      case 18: {
         ServiceConnector connector = ((MeasurementHost)((HostComponent)this.target).host).connector();
         connector.checkOnWorkerThread();
         connector.checkInitialized();
         // App info is built on the worker thread before the ServiceTaskRunnable of kind 4 is
         // queued; kind 19 does the same with kind 5 and a response in place of the reference.
         AppInfo appInfo = connector.buildAppInfo(false);
         AtomicReference reference = (AtomicReference)this.first;
         String origin = (String)this.second;
         String name = (String)this.third;
         connector.runOnService(new ServiceTaskRunnable(connector, reference, origin, name, appInfo, 4));
         break;
      }
      case 19: {
         ServiceConnector connector = ((AppMeasurementDynamiteService)this.target).A.connector();
         connector.checkOnWorkerThread();
         connector.checkInitialized();
         AppInfo appInfo = connector.buildAppInfo(false);
         String name = (String)this.third;
         W_2 response = (W_2)this.first;
         String origin = (String)this.second;
         connector.runOnService(new ServiceTaskRunnable(connector, origin, name, appInfo, response, 5));
         break;
      }
      case 20: {
         AtomicReference reference = (AtomicReference)this.first;
         // The call runs synchronized on the reference, and the notify in finally wakes one
         // waiting thread whether the call succeeded, found no service or threw RemoteException;
         // on failure the reference keeps its previous value.
         synchronized (reference) {
            ServiceConnector connector = (ServiceConnector)this.target;
            try {
               RemoteService service = connector.service;
               if (service != null) {
                  reference.set(service.getTriggerUris((Bundle)this.third, (AppInfo)this.second));
                  connector.onServiceCalled();
               } else {
                  connector.logger().errorLog.log("Failed to get trigger URIs; not connected to service");
               }
            } catch (RemoteException e) {
               connector.logger().errorLog.logWithValue(e, "Failed to get trigger URIs; remote exception");
            } finally {
               reference.notify();
            }
         }
         break;
      }
      case 21: {
         W_2 response = (W_2)this.third;
         ServiceConnector connector = (ServiceConnector)this.target;
         // bundle stays null when there is no service or the call throws, and the finally sends
         // whatever bundle holds, so every run that enters the try makes exactly one sendBytes
         // call, possibly with null.
         byte[] bundle = null;
         try {
            RemoteService service = connector.service;
            if (service != null) {
               bundle = service.bundleEvent((AnalyticsEvent)this.first, (String)this.second);
               connector.onServiceCalled();
            } else {
               connector.logger().errorLog.log("Discarding data. Failed to send event to service to bundle");
            }
         } catch (RemoteException e) {
            connector.logger().errorLog.logWithValue(e, "Failed to send event to the service to bundle");
         } finally {
            connector.utils().sendBytes(response, bundle);
         }
         break;
      }
      case 22: {
         EventTask task = (EventTask)this.target;
         EventFactory factory = task.service.eventFactory();
         MeasurementService service = task.service;
         // A null clock throws here. The timestamp itself comes from System.currentTimeMillis.
         Objects.requireNonNull(service.clock());
         long currentTimeMillis = System.currentTimeMillis();
         // Builds the event from the name in second and the bundle in third with origin "auto",
         // then logs it under the string in first; a null event stops at Checks.checkNotNull
         // before logEvent.
         AnalyticsEvent event = factory.createEvent((String)this.second, (Bundle)this.third, "auto", currentTimeMillis, false);
         Checks.checkNotNull(event);
         service.logEvent(event, (String)this.first);
         break;
      }
      case 23: {
         Map players = (ConcurrentMap)((WeakReference)this.first).get();
         PlatformChannel channel = (PlatformChannel)((WeakReference)this.second).get();
         Handler handler = (Handler)((WeakReference)this.third).get();
         AudioPlugin plugin = (AudioPlugin)((WeakReference)this.target).get();
         // All four referents must still be alive; if any is gone, the runner is not reposted, and
         // the plugin's pending updater is removed only if the plugin itself survives.
         if (players != null && channel != null && handler != null && plugin != null) {
            boolean reported = false;

            for(final WrappedPlayer player : (Collection<WrappedPlayer>)players.values()) {
               // A player counts only when playing, prepared and backed by a non-null active
               // backend; a null position is sent as 0.
               if (player.playing && player.prepared) {
                  PlayerBackend mediaPlayer = player.backend;
                  if (mediaPlayer != null && mediaPlayer.isActive()) {
                     Integer currentPosition = null;
                     if (player.prepared) {
                        PlayerBackend current = player.backend;
                        if (current != null) {
                           currentPosition = current.currentPosition();
                        }
                     }
                     Integer position = currentPosition != null ? currentPosition.intValue() : 0;
                     // Each counted player gets one event per tick; a position of 1500 sends
                     // audio.onCurrentPosition with the map {value: 1500}.
                     player.events.send("audio.onCurrentPosition", Maps.hashMapOf(new KeyValue[]{new KeyValue("value", position)}));
                     reported = true;
                  }
               }
            }

            // Polling repeats every 200 ms only while at least one player reported in this tick;
            // otherwise pending runs of the plugin's positionUpdater are removed from the plugin's
            // handler.
            if (reported) {
               handler.postDelayed(this, 200L);
            } else {
               TaskRunnable updater = plugin.positionUpdater;
               if (updater != null) {
                  plugin.handler.removeCallbacks(updater);
               }
            }
         } else if (plugin != null) {
            TaskRunnable updater = plugin.positionUpdater;
            if (updater != null) {
               plugin.handler.removeCallbacks(updater);
            }
         }
         break;
      }
      // Any kind without its own case lands here, so a wrong kind value silently becomes an
      // interstitial ad manager load.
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
