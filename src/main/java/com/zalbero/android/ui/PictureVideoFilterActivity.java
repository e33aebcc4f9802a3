/*
 * Previews a chosen video and passes it on. onCreate reads video_path, video_duration in
 * milliseconds and image_path from the launching Intent. It reads the video's pixel size with
 * MediaMetadataRetriever, shows image_path as a still with Glide, and wires four buttons. Back
 * closes the screen and play hands the file to an external viewer. Commit sends the video on only
 * when its duration lies in (0, 30000] ms, and edit opens PictureVideoEditActivity for durations
 * up to 60000 ms.
 */
package com.zalbero.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalbero.android.activity.ModeVideoPosterFraglayoutActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.lamiyun.R;
import com.bumptech.glide.Glide;
import com.yalantis.ucrop.util.ToolbarUtil;

import java.io.File;

public class PictureVideoFilterActivity  extends Activity {

    private String video_path;
    /**
     * Milliseconds, from the launching Intent. A missing extra reads as 0, which keeps commit
     * inactive but still passes the edit check, since edit only rejects values over 60000.
     */
    private long video_duration;
    private ImageView imageView,iv_play;
    private TextView video_tv_content;
    private String image_path;
    private ImageView left_back;
    private TextView tv_commit;
    private int srcWidth,srcHeight;
    private TextView tv_edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_activity_video_filter);
        // getStringExtra returns null for an absent extra, so video_path and image_path may be
        // null from here on.
        video_path=getIntent().getStringExtra("video_path");
        video_duration=getIntent().getLongExtra("video_duration",0);
        image_path=getIntent().getStringExtra("image_path");
        left_back=(ImageView) findViewById(R.id.left_back);
        imageView=(ImageView) findViewById(R.id.video_view);
        iv_play=(ImageView) findViewById(R.id.iv_play);
        video_tv_content=(TextView) findViewById(R.id.video_tv_content);
        ToolbarUtil.setColorNoTranslucent(this, Color.parseColor("#393a3e"));
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        // A missing, unreadable or unsupported file makes setDataSource throw, and missing
        // metadata a NumberFormatException; all are caught. In that case srcWidth and srcHeight
        // stay 0 and Str_size becomes "0*0".
        try {
            mediaMetadataRetriever.setDataSource(video_path);
            srcWidth = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            srcHeight = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // A file:// URI handed to another app throws FileUriExposedException from API 24,
                // so the player is given the file through the FileProvider, with leave to read it.
                Uri uri = FileProvider.getUriForFile(PictureVideoFilterActivity.this, "com.zalbero.android.lamiyun.fileProvider", new File(video_path));
                // The MIME type is always video/mp4, whatever the file's real container.
                intent.setDataAndType(uri, "video/mp4");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        });
        tv_commit=(TextView) findViewById(R.id.video_tv_right);
        // Commit is shown active, in green, only for 0 < duration <= 30000 ms. 30000 is accepted,
        // while 30001 or 0 turn it grey and show video_tv_content.
        if (video_duration<=30000&&video_duration>0){
            video_tv_content.setVisibility(View.INVISIBLE);
            tv_commit.setTextColor(Color.parseColor("#00aa00"));
        }else {
            video_tv_content.setVisibility(View.VISIBLE);
            tv_commit.setTextColor(Color.parseColor("#cccccc"));
        }
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                送拍
               if (video_duration<=30000&&video_duration>0){
                   // The video path reaches the next screen only through this saved preference;
                   // the Intent carries just the bundle below.
                   BaseApplication.getInstance().getBaseSharePreference().saveSrcVideo(video_path);
                   Intent intent=new Intent(PictureVideoFilterActivity.this, ModeVideoPosterFraglayoutActivity.class);
                   Bundle bundle = new Bundle();
                   bundle.putString("addressname","");
                   bundle.putString("scene","3793");
                   bundle.putInt("mPage",1);
                   // For a 1920 by 1080 video this yields "1920*1080".
                   bundle.putString("Str_size",srcWidth+"*"+srcHeight);
                   intent.putExtras(bundle);
                   startActivity(intent);
               }
            }
        });
        tv_edit=(TextView) findViewById(R.id.video_tv_edit);
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only durations strictly over 60000 ms are refused with a toast, so a clip of
                // exactly 60000 ms, or a duration of 0, still opens the editor.
                if (video_duration>60000){
                    Toast.makeText(PictureVideoFilterActivity.this,"超过60秒的视频暂不能制作",Toast.LENGTH_SHORT).show();
                }else {
//                其他编辑
                    Intent intent=new Intent(PictureVideoFilterActivity.this,PictureVideoEditActivity.class);
                    intent.putExtra("video_path",video_path);
                    intent.putExtra("video_duration",video_duration);
                    startActivity(intent);
                    // This screen closes after starting the editor, so going back from the editor
                    // does not return here.
                    finish();
                }

            }
        });
        Glide.with(this).load(image_path).into(imageView);
    }
}
