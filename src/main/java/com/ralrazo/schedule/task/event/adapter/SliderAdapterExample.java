/*
 * Feeds a list of slider items into an image slider: each page inflates one item layout, loads the
 * item's image with Glide and shows its title and subtitle.
 */
package com.ralrazo.schedule.task.event.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralrazo.schedule.task.event.R;
import com.ralrazo.schedule.task.event.model.SliderModel;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

public class SliderAdapterExample extends SliderViewAdapter<SliderAdapterExample.SliderAdapterVH> {


    private final Context context;
    /**
     * Held by reference, not copied; a null list gives zero pages.
     */
    private final List<SliderModel> mSliderItems;

    public SliderAdapterExample(Context context, List<SliderModel> mSliderItems) {
        this.context = context;
        this.mSliderItems = mSliderItems;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflated with a null parent, so the inflater does not apply layout parameters declared
        // on the item's root.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {

        // Image loading is asynchronous; itemImage is filled when Glide finishes, after this
        // method has returned.
        Glide.with(context)
                .load(mSliderItems.get(position).getImages())
                .into(viewHolder.itemImage);


        viewHolder.s_appname.setText(mSliderItems.get(position).getTitle());
        // Logs the subtitle at error level on every bind.
        Log.e("SliderAdapterExample", "onBindViewHolder getSubTitle: " + mSliderItems.get(position).getSubTitle());
        viewHolder.sub_title.setText(mSliderItems.get(position).getSubTitle());


    }

    @Override
    public int getCount() {
        //slider view count could be dynamic size
        return mSliderItems != null ? mSliderItems.size() : 0;
    }

    /**
     * Inner class; its three views are found once per holder and reused on every rebind.
     */
    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        private final ImageView itemImage;
        private final TextView s_appname, sub_title;


        public SliderAdapterVH(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.itemImage);
            sub_title = itemView.findViewById(R.id.sub_title);
            s_appname = itemView.findViewById(R.id.s_appname);

        }
    }


}
