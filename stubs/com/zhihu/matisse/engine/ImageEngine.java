// Stand-in for Matisse (com.zhihu.matisse.engine): the thumbnail loader of its gallery (unused here).
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
