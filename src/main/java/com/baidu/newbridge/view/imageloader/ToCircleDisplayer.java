package com.baidu.newbridge.view.imageloader;

import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * Shows an image cut to a circle (visitor heads).
 */
public class ToCircleDisplayer extends CircleBitmapDisplayer {
}
