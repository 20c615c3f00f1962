/*
 * RecyclerView adapter over a list of strings that shows each string in a row holding a text view
 * and a checkbox. The constructor resolves the theme's selectable background once. onCreateHolder
 * applies it to every new row. onBindHolder fills the text and resets the row's other state each
 * time it is bound.
 */
package cn.bramerix.recyclercomp.tepmlate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bramerix.recyclercomp.R;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;

import java.util.List;

public class CustomRecyclerAdapter extends RecyclerViewBaseAdapter<String> {

    /**
     * Resource id of the theme's selectableItemBackground. It stays 0 if the theme lacks the
     * attribute, and setBackgroundResource(0) then clears the background.
     */
    private int mBackground;

    public CustomRecyclerAdapter(Context context, List<String> data) {
        super(context, data);
        TypedValue val = new TypedValue();
        // Passing true resolves references, so resourceId points at the final drawable rather than
        // an attribute.
        getContext().getTheme().resolveAttribute(R.attr.selectableItemBackground, val, true);
        mBackground = val.resourceId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so layout attributes on the XML root are not applied. Width
        // and height are set explicitly below instead.
        ItemViewHolder itemHolder = new ItemViewHolder(inflater.inflate(
                R.layout.listitem_recycler_item, null));

        // setMinimumHeight takes pixels, so 128 gives a different physical height on screens of
        // different density.
        itemHolder.textView.setMinimumHeight(128);
        itemHolder.textView.setFocusable(true);
        itemHolder.textView.setBackgroundResource(mBackground);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        itemHolder.llytItem.setLayoutParams(lp);

        return itemHolder;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {

        ItemViewHolder myHolder = (ItemViewHolder) holder;
        String itemText = getData().get(position);

        myHolder.textView.setText(itemText);
        // Holders are reused, so the checkbox and visibility are reset on every bind. Otherwise a
        // row would keep another item's state.
        boolean selected = false;
        myHolder.checkBox.setChecked(selected);
        myHolder.textView.setVisibility(View.VISIBLE);

    }

    /**
     * Looks up the three row views once per holder, so binding avoids repeated findViewById calls.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public CheckBox checkBox;
        public LinearLayout llytItem;

        public ItemViewHolder(View v) {
            super(v);
            textView = (TextView) v.findViewById(R.id.text);
            checkBox = (CheckBox) v.findViewById(R.id.selected);
            llytItem = (LinearLayout) v.findViewById(R.id.llytItem);
        }

        @Override
        public String toString() {
            return super.toString() + " \"" + textView.getText() + "\"";
        }
    }
}
