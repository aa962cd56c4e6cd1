// Stand-in for the Matisse image picker's GlideEngine: the Glide-based thumbnail loader (the system picker here
// draws its own thumbnails).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
