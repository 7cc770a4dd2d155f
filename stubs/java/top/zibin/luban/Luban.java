// Replacement for top.zibin.luban (not served by any registry here): image compression, down-sampling and JPEG re-encoding into the cache dir.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses each loaded image on a background thread: the image is decoded with a power-of-two
 * sample size so that its long side is at most {@link #MAX_SIDE} pixels, then written as a JPEG of
 * quality {@link #QUALITY} into the cache dir. Images the filter rejects are handed back as they
 * are. For each image the listener gets onStart, then onSuccess or onError, on the main thread.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private CompressionPredicate predicate;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(List<String> list) {
        if (list != null) {
            paths.addAll(list);
        }
        return this;
    }

    public Luban filter(CompressionPredicate compressionPredicate) {
        predicate = compressionPredicate;
        return this;
    }

    public Luban setCompressListener(OnCompressListener compressListener) {
        listener = compressListener;
        return this;
    }

    public void launch() {
        final List<String> work = new ArrayList<>(paths);
        final File outDir = new File(context.getCacheDir(), "luban_disk_cache");
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < work.size(); i++) {
                    final String path = work.get(i);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onStart();
                            }
                        }
                    });
                    File result = null;
                    Throwable error = null;
                    try {
                        // Every path the filter accepts is re-encoded here, whatever its size,
                        // while the library hands back files below its ignoreBy size (100 KB by
                        // default) unchanged.
                        if (predicate == null || predicate.apply(path)) {
                            result = compress(path, new File(outDir, System.currentTimeMillis() + "_" + i + ".jpg"));
                        } else {
                            result = new File(path == null ? "" : path);
                        }
                    } catch (Throwable e) {
                        error = e;
                    }
                    final File file = result;
                    final Throwable e = error;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener == null) {
                                return;
                            }
                            if (e != null) {
                                listener.onError(e);
                            } else {
                                listener.onSuccess(file);
                            }
                        }
                    });
                }
            }
        }, "Luban").start();
    }

    /**
     * Decodes the file from a stream this class opens and closes itself.
     */
    private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private static File compress(String path, File out) throws IOException {
        if (!new File(path).isFile()) {
            throw new IOException("No such image: " + path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Cannot decode image: " + path);
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longSide / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = decode(path, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode image: " + path);
        }
        File dir = out.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        OutputStream os = new FileOutputStream(out);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                throw new IOException("Cannot encode image: " + path);
            }
        } finally {
            os.close();
            bitmap.recycle();
        }
        return out;
    }
}
