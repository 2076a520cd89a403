/*
 * Runs one user-property request against the connector's current service, on whatever thread
 * executes it, and hands the list to one of two targets. The two public constructors each set one
 * target, a shared AtomicReference or a W_2 response, and leave the other null. run picks the
 * target by kind. Both paths go through userProperties, which turns a missing service or a
 * RemoteException into a logged error and a null result, so every run gives an answer.
 */
package app.tasks;

import analytics.AppInfo;
import analytics.RemoteService;
import analytics.ServiceConnector;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.W_2;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Asks the measurement service for user properties, selected by {@code kind}: 4 answers into the
 * reference and wakes its waiter, 5 answers the response. Both get null from no service or a
 * failed call.
 */
public final class ServiceTaskRunnable implements Runnable {
   public final ServiceConnector connector;
   public final AtomicReference reference;
   public final String origin;
   public final String name;
   public final AppInfo appInfo;
   public final W_2 response;
   public final int kind;

   /**
    * Sets only the reference and leaves the response null, so only the kind-4 branch has a target
    * here.
    */
   public ServiceTaskRunnable(ServiceConnector connector, AtomicReference reference, String origin, String name, AppInfo appInfo, int kind) {
      this(connector, reference, origin, name, appInfo, null, kind);
   }

   /**
    * Sets only the response and leaves the reference null, so the non-4 branch is the one that can
    * deliver.
    */
   public ServiceTaskRunnable(ServiceConnector connector, String origin, String name, AppInfo appInfo, W_2 response, int kind) {
      this(connector, null, origin, name, appInfo, response, kind);
   }

   private ServiceTaskRunnable(ServiceConnector connector, AtomicReference reference, String origin, String name, AppInfo appInfo, W_2 response, int kind) {
      this.connector = connector;
      this.reference = reference;
      this.origin = origin;
      this.name = name;
      this.appInfo = appInfo;
      this.response = response;
      this.kind = kind;
   }

   @Override
   public void run() {
      if (this.kind == 4) {
         // Object.notify needs the reference's monitor to be held, or it throws
         // IllegalMonitorStateException. Setting the value under the same lock means a thread
         // waiting on this reference sees the new value when it wakes.
         synchronized (reference) {
            try {
               reference.set(userProperties());
            } finally {
               // This is in a finally block, so the waiter still wakes if userProperties throws
               // something other than RemoteException. notify wakes only one thread that is
               // waiting on this reference.
               reference.notify();
            }
         }
      } else {
         // Every kind other than 4 takes this branch, not just 5.
         List properties = null;
         try {
            properties = userProperties();
         } finally {
            // This is in a finally block, so the response always gets a call, with null if the
            // lookup failed or threw.
            response.a(properties);
         }
      }
   }

   /**
    * Returns the service's list, or null when no service is connected or the remote call fails.
    * Both cases write to the connector's error log.
    */
   private List userProperties() {
      try {
         // The service is read once into a local, so the null check and the call use the same
         // instance even if the connector's field changes.
         RemoteService service = connector.service;
         if (service != null) {
            List properties = service.getUserProperties(origin, name, appInfo);
            // This is counted only after a call returns. A missing service or a RemoteException
            // leaves the connector's call count as it was.
            connector.onServiceCalled();
            return properties;
         }
         connector.logger().errorLog.log("Failed to get user properties; not connected to service");
      } catch (RemoteException e) {
         connector.logger().errorLog.logWithValue(e, "Failed to get user properties; remote exception");
      }
      return null;
   }
}
