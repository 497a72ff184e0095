// Stand-in for Matisse (com.zhihu.matisse.engine.impl): the Glide thumbnail loader (unused here).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
