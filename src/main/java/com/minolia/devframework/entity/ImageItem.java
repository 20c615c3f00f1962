/*
 * Describes one image with its paths and selection flag. Equality and hash both depend only on
 * imagePath.
 */
package com.minolia.devframework.entity;

import java.io.Serializable;

/**
 * 图片实体类
 */
public class ImageItem implements Serializable {

    public long   imageId;
    public String thumbnailPath;
    public String imagePath;
    public boolean isSelected = false;

    @Override
    public boolean equals(Object o) {
        ImageItem item = (ImageItem) o;
        // Two items match when their imagePath strings are equal, and two null paths also count as
        // a match, so thumbnailPath, imageId and isSelected are ignored.
        return item.imagePath == null ? this.imagePath == null : item.imagePath.equals(this.imagePath);
    }

    @Override
    public int hashCode() {
        return imagePath == null ? 0 : imagePath.hashCode();
    }
}
