/*
 * Downloads an update package through the system DownloadManager and then opens the package
 * installer on the finished file. updataVersion saves the context, registers a completion
 * receiver, builds the expected file path, deletes any old copy and enqueues the request. The
 * receiver compares the broadcast's download id with the stored downloadId and, on a match, starts
 * an ACTION_VIEW intent for the file at installPath. All state is held in static fields, so only
 * the most recent call's download is tracked.
 */
package com.zalbero.android.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

public class DownloadUtil {

    private static  DownloadManager manager;
    private static Context context;
    /**
     * Id returned by enqueue; it stays 0 until updataVersion runs.
     */
    static  long downloadId =0;
    static DownloadCompeleteReceiver receiver;
    /**
     * Each call overwrites this with the full file path; the initial value is only the
     * data-directory prefix.
     */
    private static String installPath =Environment.getExternalStorageDirectory()+"/Android/data/";
    public static void updataVersion(String appName, Context con, String downloadUrl, String dirType, String subPath) {
        context = con;
        Toast.makeText(con, "正在下载，请在通知栏查看进度", Toast.LENGTH_LONG).show();
        //创建下载任务
        manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        receiver = new DownloadCompeleteReceiver();
        //创建intentfilter,接受下载完成的广播事件
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // 注册广播接收者，监听下载状态
        context.registerReceiver(receiver,filter);
        // Mirrors where setDestinationInExternalFilesDir stores the file; for example, dirType
        // "Download" and subPath "app.apk" give .../Android/data/<package>/files/Download/app.apk.
        installPath = Environment.getExternalStorageDirectory()+"/Android/data/"+con.getPackageName()+"/files/"+dirType+"/"+subPath;
        File file = new File(installPath);
        // Deletes an earlier copy so the new download is written to exactly installPath.
        if (file.exists()) file.delete();
            Uri uri = Uri.parse(downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI| DownloadManager.Request.NETWORK_MOBILE);
            //在通知栏中显示
            request.setTitle(appName);
            request.setDescription("版本更新...");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setDestinationInExternalFilesDir(context, dirType, subPath);

        //将此任务放入队列中，系统会自动调度去完成下载
        downloadId = manager.enqueue(request);
    }



    public static class DownloadCompeleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("getAction","---->"+intent.getAction());
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                //下载完成，通过广播接收到
                //如果下载完成的文件是自己所需要的文件，进行安装
                if (downloadId == intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1))
                { 
                    File file = new File(installPath);
                    //设置数据和类型
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    // From API 24 on, the file is shared through a FileProvider content URI, and
                    // the installer is granted read access to it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        //参数1 上下文, 参数2 在AndroidManifest中的android:authorities值, 参数3  共享的文件
                        Uri apkUri = FileProvider.getUriForFile(context, "com.zalbero.android.lamiyun.fileProvider", file);
                        i.setDataAndType(apkUri,"application/vnd.android.package-archive");
                    }else{ 
                        // Below API 24 a plain file URI is used; NEW_TASK is needed because the
                        // receiver's context is not an activity.
                        i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(i);
                    Toast.makeText(context, "下载完毕!", Toast.LENGTH_SHORT).show();
                }
            }
            // Runs after every broadcast this receiver gets, matching or not, so it handles at
            // most one.
            context.unregisterReceiver(this);
        }
    }
}
