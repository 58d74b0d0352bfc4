package com.baidu.newbridge;

/**
 * Styleable attribute arrays that views read by index.
 */
public final class AttrStyleables {

    public static final class Bridge_TitleLayoutAttrs {
        /** 0 left image, 1 left title, 2 middle title, 3 right image, 4 right title, 5 back finishes. */
        public static final int[] Bridge_TitleLayout = R.styleable.Bridge_TitleLayout;
    }
}
