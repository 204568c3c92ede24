package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Stand-in for Matisse's GlideEngine (not served by the registry): the Glide thumbnail loader a
 * caller hands to SelectionCreator.imageEngine.
 */
public class GlideEngine implements ImageEngine {
}
