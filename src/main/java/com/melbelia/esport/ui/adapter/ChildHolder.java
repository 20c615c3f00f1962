/*
 * A package-private set of public view fields for one child row, select checkbox included; it has
 * no methods, so nothing here fills the fields.
 */
package com.melbelia.esport.ui.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbelia.esport.ui.common.SexAgeView;
import com.minolia.devframework.ui.view.CircleImageView;

class ChildHolder {
    public CircleImageView userIcon;
    public ImageView sexIv;
    public TextView name;
    public TextView age;
    public TextView dynamic;
    public CheckBox cbSelect;
    public SexAgeView sexAgeView;
}
