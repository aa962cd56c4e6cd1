// Stand-in for the Matisse image picker's ImageEngine: the thumbnail loader handed to the picker.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
