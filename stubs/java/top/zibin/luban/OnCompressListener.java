// Replacement for top.zibin.luban (not served by any registry here): compression callbacks, called on the main thread once per image.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
