/*
 * Queries the media store, caches the images grouped by bucket id and hands out sorted copies of
 * the albums. There is one shared instance, and init must be called with a Context before the
 * first getImagesBucketList, because the query uses the stored ContentResolver. The cache is
 * rebuilt only on the first call or on request, so pictures added later show only after a refresh.
 */
package com.zalbero.android.photo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.zalbero.android.photo.bean.ImageBucket;
import com.zalbero.android.photo.bean.ImageItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the device's pictures from the media store and groups them into albums (buckets).
 */
public class AlbumHelper {
    /**
     * Made on the first getHelper call and then shared by every caller.
     */
    private static AlbumHelper instance;
    private ContentResolver cr;
    /**
     * Keyed by bucket id; the LinkedHashMap keeps albums in the order their first picture came
     * from the query, and that is the order handed to the sort.
     */
    private final LinkedHashMap<String, ImageBucket> bucketList = new LinkedHashMap<String, ImageBucket>();
    private boolean hasBuildImagesBucketList = false;

    private AlbumHelper() {
    }

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // Only the first Context is used; later calls keep that resolver.
        if (cr == null) {
            cr = context.getContentResolver();
        }
    }

    /**
     * The albums, the one with the most pictures first; each holds its pictures newest first.
     * The media store is read again when refresh is true or on the first call.
     */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        if (refresh || !hasBuildImagesBucketList) {
            buildImagesBucketList();
        }
        // A new list on each call, so sorting or changing it leaves the cache alone; the
        // ImageBucket objects inside are the cached ones.
        List<ImageBucket> list = new ArrayList<ImageBucket>(bucketList.values());
        Collections.sort(list);
        return list;
    }

    private void buildImagesBucketList() {
        // Clearing first makes a refresh drop albums that are gone instead of adding every picture
        // a second time.
        bucketList.clear();
        String[] columns = new String[]{MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
        // Ordered newest-modified first, so each bucket's list fills in that order with no further
        // sorting.
        Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor leaves the map empty, yet it is still marked built.
        if (cur != null) {
            try {
                int bucketIdColumn = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
                int bucketNameColumn = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int dataColumn = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                while (cur.moveToNext()) {
                    String bucketId = cur.getString(bucketIdColumn);
                    ImageBucket bucket = bucketList.get(bucketId);
                    // The first row of a bucket creates it and takes the bucket's display name;
                    // later rows only add their path and raise the count.
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        bucket.bucketName = cur.getString(bucketNameColumn);
                        bucket.imageList = new ArrayList<ImageItem>();
                        bucketList.put(bucketId, bucket);
                    }
                    ImageItem item = new ImageItem();
                    item.imagePath = cur.getString(dataColumn);
                    bucket.imageList.add(item);
                    bucket.count++;
                }
            } finally {
                // Closed in finally so the cursor is released even when a column lookup throws.
                cur.close();
            }
        }
        hasBuildImagesBucketList = true;
    }
}
