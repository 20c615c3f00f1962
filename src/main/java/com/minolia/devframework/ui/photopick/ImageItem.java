/*
 * Holds the file path of one photo.
 */
package com.minolia.devframework.ui.photopick;

/**
 * 每个照片的对象
 */
public class ImageItem {
    String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
