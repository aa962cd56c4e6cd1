// Stand-in for the Luban image compressor's OnCompressListener: hears each file's start, result or failure.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
