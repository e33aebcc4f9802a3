/*
 * Stand-in for PictureSelector's PictureConfig: a small working picker. openPhoto lists the
 * device's pictures (or videos, for type 2) from the media store, newest first, in a dialog over
 * the given screen: in single mode a tap picks one; otherwise the user ticks up to maxSelectNum
 * items (those already picked start ticked) and confirms. The picked items go to the callback as
 * LocalMedia; cancelling calls nothing.
 */
package com.luck.picture.lib.model;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureConfig {
    private static PictureConfig instance;

    private final FunctionConfig config;

    private PictureConfig(FunctionConfig config) {
        this.config = config;
    }

    public static void init(FunctionConfig config) {
        instance = new PictureConfig(config);
    }

    public static PictureConfig getPictureConfig() {
        return instance;
    }

    public void openPhoto(Context context, final OnSelectResultCallback callback) {
        final List<LocalMedia> media = query(context);
        String[] names = new String[media.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = new File(media.get(i).getPath()).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(config.type == FunctionConfig.TYPE_VIDEO ? "选择视频" : "选择图片")
                .setNegativeButton("取消", null);
        if (config.selectMode == FunctionConfig.MODE_SINGLE) {
            builder.setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    List<LocalMedia> picked = new ArrayList<>();
                    picked.add(media.get(which));
                    callback.onSelectSuccess(picked);
                }
            });
        } else {
            final boolean[] checked = new boolean[names.length];
            for (int i = 0; i < checked.length; i++) {
                checked[i] = isSelected(media.get(i));
            }
            builder.setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    // Ticking one item past maxSelectNum is undone at once and without any
                    // message, while the library's picker tells the user the limit.
                    if (isChecked && count(checked) > config.maxSelectNum) {
                        checked[which] = false;
                        ((AlertDialog) dialog).getListView().setItemChecked(which, false);
                    }
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    List<LocalMedia> picked = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            picked.add(media.get(i));
                        }
                    }
                    callback.onSelectSuccess(picked);
                }
            });
        }
        builder.show();
    }

    private List<LocalMedia> query(Context context) {
        boolean video = config.type == FunctionConfig.TYPE_VIDEO;
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA};
        List<LocalMedia> media = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(uri, columns, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor == null) {
            return media;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    media.add(new LocalMedia(path, video ? cursor.getLong(1) : 0));
                }
            }
        } finally {
            cursor.close();
        }
        return media;
    }

    private boolean isSelected(LocalMedia item) {
        if (config.selectMedia != null) {
            for (LocalMedia selected : config.selectMedia) {
                if (item.getPath().equals(selected.getPath())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int count(boolean[] checked) {
        int n = 0;
        for (boolean b : checked) {
            if (b) {
                n++;
            }
        }
        return n;
    }

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);
    }
}
