/*
 * Shows a list of candidates in an AdapterView, one row per CandidatesModel, each row laid out
 * through data binding. Rows are recycled: the binding is stored as the row view's tag on first
 * inflation and fetched back on reuse, and every call rebinds the candidate at the given position
 * and resets the row's rounded background in the app colour. The list is held by reference, so
 * whoever changes it must notify the adapter.
 */
package com.talrilio.mipeople.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.talrilio.mipeople.R;
import com.talrilio.mipeople.databinding.CandidateListItemBinding;
import com.talrilio.mipeople.models.CandidatesModel;
import com.talrilio.mipeople.utils.Utils;

import java.util.ArrayList;

public class CandidateListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<CandidatesModel> list;

    public CandidateListAdapter(Context mContext, ArrayList<CandidatesModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a row slot, not a particular candidate.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CandidateListItemBinding binding;

        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            binding = CandidateListItemBinding.inflate(layoutInflater, viewGroup, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (CandidateListItemBinding) view.getTag();
        }

        // Binding runs on every call, recycled or not, because a reused row still holds the
        // previous candidate's data.
        binding.setCandidate(list.get(i));

        LinearLayout viewContainer = binding.viewContainer;
        // The recoloured background is built and set on each bind, not only when the row is first
        // inflated.
        Drawable mDrawable = Utils.changeDrawableColor(mContext, R.drawable.shape_all_round, mContext.getResources().getColor(R.color.appColor));
        viewContainer.setBackground(mDrawable);

        return view;
    }

}
