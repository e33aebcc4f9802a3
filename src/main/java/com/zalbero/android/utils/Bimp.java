/*
 * Turns picture files and content URIs into bitmaps small enough to show or upload. getimage and
 * SiyongwangImage share the same two steps: decodeSampled reads only the bounds and picks a
 * power-of-two sample so the decode fits 480x800, then compressToJpeg lowers the JPEG quality
 * until the bytes fit 100 KB. getimage returns those bytes decoded, and SiyongwangImage writes
 * them to a file. revitionImageSize samples to 1000 pixels instead, getBitmap centre-crops to an
 * exact size, and getBitmapFromUri goes through the media store. All methods are static and keep
 * no state.
 */
package com.zalbero.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Loads, scales and compresses the pictures the user picks.
 */
public class Bimp {

    /**
     * Decodes the image at path at most about 480x800 (sampled down by a power of two) and
     * compresses it to a JPEG of at most 100 KB, which it returns decoded.
     */
    public static Bitmap getimage(String path) {
        byte[] jpeg = compressToJpeg(decodeSampled(path, 480, 800));
        // Decoding the compressed bytes, rather than returning the sampled bitmap, gives the
        // caller the picture at the final JPEG quality.
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /**
     * Writes the image at path, sampled and compressed as in getimage, to file as JPEG.
     */
    public static void SiyongwangImage(String path, File file) {
        byte[] jpeg = compressToJpeg(decodeSampled(path, 480, 800));
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The bytes go out in one write; a failure is only printed and the method still
            // returns normally.
            out.write(jpeg);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Decodes the image at path sampled down by a power of two until both sides are at most 1000
     * pixels. A missing file throws.
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(path)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        // The first pass reads only the size into options and consumes the stream, so the stream
        // is closed and the file is opened again below for the real decode.
        in.close();
        int i = 0;
        // Each step of i halves both sides. For example, 3000x2000 needs i = 2, because 1500 is
        // still over 1000 and 750x500 is not, so the sample size is 4.
        while ((options.outWidth >> i) > 1000 || (options.outHeight >> i) > 1000) {
            i++;
        }
        in = new BufferedInputStream(new FileInputStream(new File(path)));
        options.inSampleSize = (int) Math.pow(2.0D, i);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }

    /**
     * The image behind uri, or null when it cannot be read.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        try {
            return MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Scales bitmap to cover width x height and crops the centre, giving exactly width x height.
     */
    public static Bitmap getBitmap(Bitmap bitmap, int width, int height) {
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        int cropW = bw;
        int cropH = bh;
        // The cross products compare the aspect ratios without division, in long so that large
        // sides cannot overflow int. A wider source keeps its full height and trims the width;
        // otherwise the height is trimmed. For example, 400x300 to 100x100 gives 40000 > 30000, so
        // cropW = 300 and the crop starts 50 pixels in.
        if ((long) bw * height > (long) bh * width) {
            cropW = (int) ((long) bh * width / height);
        } else {
            cropH = (int) ((long) bw * height / width);
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bw - cropW) / 2, (bh - cropH) / 2, cropW, cropH);
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }

    /**
     * Picks the smallest power-of-two sample for which both sides, divided by it with integer
     * division, fit maxWidth x maxHeight. For example, 2000x3000 into 480x800 tries 1, 2 and 4,
     * then settles on 8 (250x375). The first decode with inJustDecodeBounds returns no bitmap and
     * only fills outWidth and outHeight.
     */
    private static Bitmap decodeSampled(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Starts at quality 100 and steps down by 10 while the output is over 100 KB, resetting the
     * buffer each time. It stops at 10, so the result can still be above 100 KB. For example, 180
     * KB at 100 and 95 KB at 90 ends at quality 90 after two passes.
     */
    private static byte[] compressToJpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > 100 * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
