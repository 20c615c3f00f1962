/*
 * Groups the views of one folder row: an icon, two text labels and a choice image.
 */
package com.melbelia.esport.ui.common.selectPicture;

import android.widget.ImageView;
import android.widget.TextView;

class FolderViewHolder
{
    ImageView ivDirIcon;
    TextView id_dir_item_count;
    TextView id_dir_item_name;
    ImageView choose;
}
