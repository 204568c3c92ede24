package com.zhihu.matisse.engine;

/**
 * Stand-in for Matisse's ImageEngine (not served by the registry): the loader a selection is
 * given for its thumbnails. The stand-in's selection runs in the system picker, which draws its
 * own thumbnails, so the engine is only carried along.
 */
public interface ImageEngine {
}
