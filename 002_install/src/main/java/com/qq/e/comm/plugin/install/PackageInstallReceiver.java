/*
 * Watches for APK installs started through installApk or addPendingTask and, once the package
 * shows up, reports it, shows a notification that launches the app and may auto-launch it. Tasks
 * wait in a concurrent map keyed by package name. Two paths detect the install: the PACKAGE_ADDED
 * broadcast in onReceive, and InstallCheckTask polling on a daemon scheduler thread, which happens
 * only after installApk. Whichever path first removes the task from the map gets it back and
 * handles it; the other gets null and does nothing.
 */
package com.qq.e.comm.plugin.install;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Log;

import com.qq.e.comm.plugin.ad.AdUtils;
import com.qq.e.comm.plugin.install.notification.InstallNotificationBuilder;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class PackageInstallReceiver extends BroadcastReceiver
{
  /**
   * Application context saved by installApk and read by the polling task, which has no context of
   * its own.
   */
  private Context appContext;
  private volatile ScheduledExecutorService scheduler;
  private boolean registered = false;
  /**
   * Package name to task waiting for its install; a later task for the same package replaces the
   * earlier one.
   */
  private final Map<String, ApkDownloadTask> pendingTasks = new ConcurrentHashMap();

  private PackageInstallReceiver()
  {
  }

  PackageInstallReceiver(byte paramByte)
  {
    this();
  }

  /**
   * The holder class creates the instance the first time this is called.
   */
  public static PackageInstallReceiver getInstance()
  {
    return SingletonHolder.INSTANCE;
  }

  /**
   * The flag keeps the receiver from being registered twice however many tasks are added.
   */
  private synchronized void registerReceiver(Context context)
  {
    if (!this.registered)
    {
      IntentFilter filter = new IntentFilter();
      filter.addAction("android.intent.action.PACKAGE_ADDED");
      filter.addDataScheme("package");
      context.registerReceiver(this, filter);
      this.registered = true;
    }
  }

  /**
   * Synchronized so that only one scheduler is created. Its single thread runs the checks in turn,
   * and being a daemon it does not keep the process alive.
   */
  private synchronized void scheduleCheck(String packageName, long delayMillis)
  {
    if (this.scheduler == null)
      this.scheduler = Executors.newSingleThreadScheduledExecutor(new ThreadFactory()
      {
        public final Thread newThread(Runnable runnable)
        {
          Thread thread = new Thread(runnable);
          thread.setDaemon(true);
          return thread;
        }
      });
    this.scheduler.schedule(new InstallCheckTask(packageName, delayMillis), delayMillis, TimeUnit.MILLISECONDS);
  }

  /**
   * A null task means the other detection path already removed and handled it, so nothing is
   * shown.
   */
  private static void showInstallNotification(ApkDownloadTask task, Context context)
  {
    if (task != null)
    {
      AdUtils.reportInstalled(task);
      InstallNotificationBuilder builder = InstallNotificationBuilder.create(context);
      Intent intent = AppLaunchHelper.getLaunchIntent(context, task);
      // The task id is the request code, so each task's pending intent stays distinct.
      builder.setContentIntent(PendingIntent.getActivity(context, task.getTaskId(), intent, 0));
      if (task.getIcon() != null)
        builder.setIcon(task.getIcon());
      builder.setContentText("点击启动").setTitle(task.getAppName()).setOngoing(false);
      builder.show();
      task.markInstalled();
      ApkDownloadManager.Holder.INSTANCE.onPackageInstalled(task.getPackageName());
      // Auto-launch is tried only when a launch intent resolves, and the outcome is reported as
      // success or failure.
      if ((task.isAutoLaunch()) && (AppLaunchHelper.getLaunchIntent(context, task) != null))
        try
        {
          AdUtils.openApp(context, task.getPackageName(), null, null);
          new AutoLaunchReporter(task).report(true, task.getReportInfo());
        }
        catch (Throwable e)
        {
          new AutoLaunchReporter(task).report(false, task.getReportInfo());
        }
    }
  }

  public final void addPendingTask(ApkDownloadTask task, Context context)
  {
    this.pendingTasks.put(task.getPackageName(), task);
    registerReceiver(context);
  }

  /**
   * Returns false, adding nothing, when the file is missing. Otherwise it records the task,
   * registers the receiver on the application context and starts polling after 2 seconds.
   */
  public final boolean installApk(Context context, File apkFile, ApkDownloadTask task)
  {
    this.appContext = context.getApplicationContext();
    Intent intent;
    if (apkFile.exists())
    {
      intent = new Intent("android.intent.action.VIEW");
      intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
      // FLAG_ACTIVITY_NEW_TASK, required when the context may not be an activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
    else
    {
      intent = null;
    }
    if (intent != null)
    {
      this.pendingTasks.put(task.getPackageName(), task);
      registerReceiver(context.getApplicationContext());
      scheduleCheck(task.getPackageName(), 2000L);
      return true;
    }
    return false;
  }

  /**
   * Broadcast data looks like "package:" followed by the name; the prefix is stripped so the name
   * matches a map key.
   */
  public final void onReceive(Context context, Intent intent)
  {
    String dataString = intent.getDataString();
    if (dataString != null)
    {
      Log.e("gdt_debug", dataString);
      String packageName = dataString;
      if (dataString.startsWith("package:"))
        packageName = dataString.substring("package:".length());
      dataString = packageName;
    }
    if (this.pendingTasks.containsKey(dataString))
      showInstallNotification(this.pendingTasks.remove(dataString), context);
  }

  final class InstallCheckTask
    implements Runnable
  {
    private PackageInstallReceiver outer = PackageInstallReceiver.this;
    private final String pkgName;
    private final long delayMs;

    public InstallCheckTask(String packageName, long delayMillis)
    {
      this.pkgName = packageName;
      this.delayMs = delayMillis;
    }

    public final void run()
    {
      if (this.outer.pendingTasks != null)
      {
        ApkDownloadTask task = this.outer.pendingTasks.get(this.pkgName);
        if (task != null)
        {
          // Reads the install status through the download manager, using the context saved by
          // installApk.
          if (AdUtils.isInstalled(ApkDownloadManager.Holder.INSTANCE.getInstallStatus(this.outer.appContext, this.pkgName)))
          {
            // Only the thread whose remove returns the task shows the notification.
            PackageInstallReceiver.showInstallNotification(this.outer.pendingTasks.remove(this.pkgName), this.outer.appContext);
          }
          else
          {
            // Poll again with a doubled delay until the delay passes 64 seconds.
            long l = this.delayMs;
            // Trace from 2000: checks follow delays of 2, 4, 8, 16, 32, 64 and 128 seconds; the
            // 128000 delay exceeds 64000, so polling stops after that check.
            if (l > 64000L)
              l = -1L;
            if (l > 0L)
              this.outer.scheduleCheck(this.pkgName, l << 1);
          }
        }
      }
    }
  }

  static final class SingletonHolder
  {
    static PackageInstallReceiver INSTANCE = new PackageInstallReceiver((byte)0);
  }
}
