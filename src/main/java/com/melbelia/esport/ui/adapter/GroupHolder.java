/*
 * Holder with a single public TextView field for a group row.
 */
package com.melbelia.esport.ui.adapter;

import android.widget.TextView;

class GroupHolder {

        public TextView tv;

}
