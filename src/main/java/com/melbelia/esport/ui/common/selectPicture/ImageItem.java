/*
 * Wraps one image path in a package-visible field and stores it unchanged.
 */
package com.melbelia.esport.ui.common.selectPicture;

public class ImageItem {
    String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
