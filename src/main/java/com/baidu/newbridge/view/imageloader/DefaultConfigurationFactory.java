package com.baidu.newbridge.view.imageloader;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

import java.util.regex.Pattern;

/**
 * File names for the disk cache. A name the cache can take as it is (the UUIDs given to photos and
 * voices) stays, because callers build its path as getDiskCacheDir() + "/" + name + ".0"; any other
 * key, such as a URL, becomes its hash code.
 */
public class DefaultConfigurationFactory {

    private static final Pattern PLAIN_NAME = Pattern.compile("[a-z0-9_-]{1,64}");

    public static FileNameGenerator createFileNameGenerator() {
        return new HashCodeFileNameGenerator() {
            @Override
            public String generate(String imageUri) {
                return PLAIN_NAME.matcher(imageUri).matches() ? imageUri : super.generate(imageUri);
            }
        };
    }
}
