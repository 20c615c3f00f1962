/*
 * Groups one image cell's views: an image and a button named as a check box.
 */
package com.melbelia.esport.ui.common.selectPicture;

import android.widget.Button;
import android.widget.ImageView;

class ViewHolder
{
    ImageView ivIcon;
    Button checkBox;
}
