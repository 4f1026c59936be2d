/*
 * Fetches an image over a URL connection with connect and read timeouts of 10000 ms and buffers
 * the whole body. It then decodes the bytes twice: once for the image's size only, and once for
 * real with a power-of-two sample size that brings both sides within maxWidth and maxHeight. call
 * blocks on the network, so it belongs off the main thread.
 */
package com.callevex.nativead.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;

/**
 * Downloads an image and decodes it sampled down (power of two) to fit maxWidth x maxHeight.
 * Throws on a bad URL or undecodable data.
 */
public class ImageCallable implements Callable<Bitmap> {

    private final String url;
    private final int maxWidth;
    private final int maxHeight;

    public ImageCallable(String url, int maxWidth, int maxHeight) {
        this.url = url;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public Bitmap call() throws Exception {
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The body is kept in memory because both decode passes read the same bytes.
        InputStream in = connection.getInputStream();
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        byte[] data = out.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // A zero or negative size from the bounds pass means the bytes are not an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("cannot decode " + url);
        }
        int sample = 1;
        // Example: a 1280x720 image with limits of 300x300 goes from a sample of 1 to 2, 4 and
        // then 8, because 320 is still over 300 at 4 but 160x90 fits at 8.
        while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + url);
        }
        return bitmap;
    }
}
