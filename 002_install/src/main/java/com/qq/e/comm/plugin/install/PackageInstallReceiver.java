package com.qq.e.comm.plugin.install;

import android.app.NotificationManager;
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

/**
 * Singleton that waits for downloaded APKs to be installed, by the PACKAGE_ADDED broadcast or by
 * polling, and then shows a notification to launch the app.
 */
public final class PackageInstallReceiver extends BroadcastReceiver
{
  private Context appContext;
  private volatile ScheduledExecutorService scheduler;
  private boolean registered = false;
  /**
   * Concurrent map because the broadcast thread and the scheduler thread both read and remove
   * entries. Keyed by package name, so a second task for the same package replaces the first.
   */
  private final Map<String, ApkDownloadTask> pendingTasks = new ConcurrentHashMap();

  private PackageInstallReceiver()
  {
  }

  PackageInstallReceiver(byte paramByte)
  {
    this();
  }

  public static PackageInstallReceiver getInstance()
  {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Synchronized with the flag so the receiver is registered at most once per instance, however
   * many tasks are added.
   */
  private synchronized void registerReceiver(Context paramContext)
  {
    if (!this.registered)
    {
      IntentFilter localIntentFilter = new IntentFilter();
      localIntentFilter.addAction("android.intent.action.PACKAGE_ADDED");
      // PACKAGE_ADDED broadcasts carry their data as "package:<name>". Without this scheme the
      // filter would match none of them.
      localIntentFilter.addDataScheme("package");
      paramContext.registerReceiver(this, localIntentFilter);
      this.registered = true;
    }
  }

  private synchronized void scheduleCheck(String paramString, long paramLong)
  {
    // Created lazily under the method lock, so concurrent callers share one scheduler.
    if (this.scheduler == null)
      this.scheduler = Executors.newSingleThreadScheduledExecutor(new ThreadFactory()
      {
        public final Thread newThread(Runnable paramRunnable)
        {
          Thread localThread = new Thread(paramRunnable);
          // Daemon thread, so a pending poll never keeps the process alive.
          localThread.setDaemon(true);
          return localThread;
        }
      });
    this.scheduler.schedule(new InstallCheckTask(paramString, paramLong), paramLong, TimeUnit.MILLISECONDS);
  }

  private static void showInstallNotification(ApkDownloadTask paramTask, Context paramContext)
  {
    if (paramTask != null)
    {
      AdUtils.reportInstalled(paramTask);
      NotificationManager localNotificationManager = (NotificationManager)paramContext.getSystemService("notification");
      InstallNotificationBuilder localBuilder = InstallNotificationBuilder.create(paramContext);
      Intent localIntent = AppLaunchHelper.getLaunchIntent(paramContext, paramTask);
      // The task id as request code keeps each task's PendingIntent separate, so one
      // notification's launch intent does not replace another's.
      localBuilder.setContentIntent(PendingIntent.getActivity(paramContext, paramTask.getTaskId(), localIntent, 0));
      if (paramTask.getIcon() != null)
        localBuilder.setIcon(paramTask.getIcon());
      localBuilder.setContentText("点击启动").setTitle(paramTask.getAppName()).setOngoing(false);
      localBuilder.show();
      paramTask.markInstalled();
      ApkDownloadManager.Holder.INSTANCE.onPackageInstalled(paramTask.getPackageName());
      if ((paramTask.isAutoLaunch()) && (AppLaunchHelper.getLaunchIntent(paramContext, paramTask) != null))
        try
        {
          AdUtils.openApp(paramContext, paramTask.getPackageName(), (String)null, (Uri)null);
          new AutoLaunchReporter(paramTask).report(true, paramTask.getReportInfo());
        }
        catch (Throwable localThrowable)
        {
          new AutoLaunchReporter(paramTask).report(false, paramTask.getReportInfo());
        }
    }
  }

  public final void addPendingTask(ApkDownloadTask paramTask, Context paramContext)
  {
    this.pendingTasks.put(paramTask.getPackageName(), paramTask);
    registerReceiver(paramContext);
  }

  public final boolean installApk(Context paramContext, File paramFile, ApkDownloadTask paramTask)
  {
    // Kept for InstallCheckTask, which runs later on the scheduler thread.
    this.appContext = paramContext.getApplicationContext();
    Intent localIntent;
    if (paramFile.exists())
    {
      localIntent = new Intent("android.intent.action.VIEW");
      localIntent.setDataAndType(Uri.fromFile(paramFile), "application/vnd.android.package-archive");
      // FLAG_ACTIVITY_NEW_TASK, required when the context may not be an activity; 32768 is
      // FLAG_ACTIVITY_CLEAR_TASK.
      localIntent.addFlags(268435456);
      localIntent.addFlags(32768);
    }
    else
    {
      localIntent = null;
    }
    if (localIntent != null)
    {
      this.pendingTasks.put(paramTask.getPackageName(), paramTask);
      registerReceiver(paramContext.getApplicationContext());
      scheduleCheck(paramTask.getPackageName(), 2000L);
      return true;
    }
    return false;
  }

  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    String dataString = paramIntent.getDataString();
    if (dataString != null)
    {
      Log.e("gdt_debug", dataString);
      String packageName = dataString;
      if (dataString.startsWith("package:"))
        packageName = dataString.substring("package:".length());
      dataString = packageName;
    }
    // Removing the task means a later poll finds nothing and stops without notifying again.
    if (this.pendingTasks.containsKey(dataString))
      showInstallNotification((ApkDownloadTask)this.pendingTasks.remove(dataString), paramContext);
  }

  final class InstallCheckTask
    implements Runnable
  {
    private PackageInstallReceiver outer = PackageInstallReceiver.this;
    private final String pkgName;
    private final long delayMs;

    public InstallCheckTask(String paramString, long paramLong)
    {
      this.pkgName = paramString;
      this.delayMs = paramLong;
    }

    public final void run()
    {
      if (this.outer.pendingTasks != null)
      {
        ApkDownloadTask localTask = (ApkDownloadTask)this.outer.pendingTasks.get(this.pkgName);
        if (localTask != null)
        {
          if (AdUtils.isInstalled(ApkDownloadManager.Holder.INSTANCE.getInstallStatus(this.outer.appContext, this.pkgName)))
          {
            // Only the thread whose remove returns the task shows the notification.
            PackageInstallReceiver.showInstallNotification((ApkDownloadTask)this.outer.pendingTasks.remove(this.pkgName), this.outer.appContext);
          }
          else
          {
            // Poll again with a doubled delay until the delay passes 64 seconds.
            long l = this.delayMs;
            // Checks run after 2, 4, 8, 16, 32, 64 and 128 s, so the last one comes about 254 s
            // after installApk.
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
