/*
 * Downloads an image on a background thread from the URL given as the first execute argument,
 * decodes it into a Bitmap and hands the result to the callback on the main thread through
 * onPostExecute. On any failure the callback receives null.
 */
package com.dorsatro.gameengine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

public class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
    private final BitmapCallback callback;

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    public BitmapLoadTask(BitmapCallback callback) {
        this.callback= callback;
    }

    /**
     * Only strings[0] is read. An empty argument list throws inside the try, so it also ends as a
     * null result.
     */
    protected Bitmap doInBackground(String... strings) {
        try {
            URL url= new URL(strings[0]);

            try (InputStream inputStream= url.openStream()) {
                return BitmapFactory.decodeStream(inputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when building the URL, opening the stream or decoding throws. decodeStream also
        // returns null on its own for data it cannot decode.
        return null;
    }

    protected void onPostExecute(Bitmap bitmap) {
        deliverResult(bitmap);
    }

    private void deliverResult(Bitmap bitmap) {
        // With a null callback the loaded bitmap is silently dropped.
        if (callback != null) {
            callback.onBitmapLoaded(bitmap);
        }
    }
}
