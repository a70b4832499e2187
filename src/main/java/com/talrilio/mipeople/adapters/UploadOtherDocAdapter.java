/*
 * Displays a list of bitmaps as image rows, recycling each row through the binding kept in its
 * view tag and setting the bitmap for the current position on every bind. The list is held by
 * reference, so its owner must notify the adapter after adding or removing bitmaps.
 */
package com.talrilio.mipeople.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talrilio.mipeople.databinding.ImageItemBinding;

import java.util.ArrayList;

public class UploadOtherDocAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<Bitmap> otherDocList;

    public UploadOtherDocAdapter(Context mContext, ArrayList<Bitmap> otherDocList) {
        this.mContext = mContext;
        this.otherDocList = otherDocList;
    }

    @Override
    public int getCount() {
        return otherDocList.size();
    }

    @Override
    public Object getItem(int i) {
        return otherDocList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow list order, not particular bitmaps.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ImageItemBinding binding;

        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            binding = ImageItemBinding.inflate(layoutInflater, viewGroup, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (ImageItemBinding) view.getTag();
        }
        // Setting the bitmap on every bind replaces whatever image a recycled row showed before.
        binding.image.setImageBitmap(otherDocList.get(position));

        binding.edit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        return view;
    }

}
