/*
 * Shows a searchable list of FireModel entries for a dialog, where each row can be tapped and has
 * a separate delete button. Two lists are kept: alldata is the caller's full list, and
 * alldatafilter is the list that is displayed, counted and indexed by every bind and click.
 * getFilter rebuilds alldatafilter from alldata by a case-insensitive name match and then redraws
 * the whole list, so the positions passed to the callback refer to the filtered list.
 */
package evmevan.join.group.Ad_Folder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import evmevan.join.group.EVMEVAN_MyUtils;
import evmevan.join.group.ModelFolder.FireModel;
import evmevan.join.group.OnMyCommonItem;
import evmevan.join.group.R;

import java.util.ArrayList;

public class EVMEVAN_Ad_dialog_Category extends RecyclerView.Adapter<EVMEVAN_Ad_dialog_Category.Holder> implements Filterable {

    Context cn;
    ArrayList<FireModel> alldata = new ArrayList<>(), alldatafilter = new ArrayList<>();
    OnMyCommonItem onMyCommonItem;

    public EVMEVAN_Ad_dialog_Category(Context cn, ArrayList<FireModel> alldata, OnMyCommonItem onMyCommonItem) {
        this.cn = cn;
        this.alldata = alldata;
        // The displayed list starts as its own ArrayList holding every item, so the rows are
        // unfiltered until the filter first runs.
        this.alldatafilter.addAll(alldata);
        this.onMyCommonItem = onMyCommonItem;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(cn).inflate(R.layout.evmevan_ad_dialog_cate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        resize(holder);
        FireModel model = alldatafilter.get(position);
        holder.setname.setText(model.getName());
        holder.laymain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row taps go to OnMyClick1 and delete taps to OnMyClick2, each with the index and
                // the model at that index in the filtered list, not in alldata.
                onMyCommonItem.OnMyClick1(position, alldatafilter.get(position));
            }
        });

        holder.btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyCommonItem.OnMyClick2(position,alldatafilter.get(position));
            }
        });
    }

    private void resize(Holder holder) {
        LinearLayout.LayoutParams layoutParams = EVMEVAN_MyUtils.getParamsLSquare(cn, 90);
        holder.btndelete.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return alldatafilter.size();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                String text = String.valueOf(charSequence);
                // A new list is built on each run, so filtering never changes alldata itself.
                ArrayList<FireModel> filtered = new ArrayList<>();
                // An empty query restores every item. Otherwise both sides are lowercased, so the
                // query "fun" keeps a name such as "My Fun Group" and drops "Music".
                if (text.length() <= 0) {
                    filtered.addAll(alldata);
                } else {
                    for (FireModel m : alldata) {
                        if (m.getName().toLowerCase().contains(text.toLowerCase())) {
                            filtered.add(m);
                        }
                    }
                }
                results.values = filtered;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps in the list built by performFiltering and redraws every row, since the
                // item count and all positions may have changed.
                alldatafilter = (ArrayList<FireModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }


    public class Holder extends RecyclerView.ViewHolder {

        LinearLayout laymain;
        TextView setname;
        ImageView btndelete;

        public Holder(@NonNull View itemView) {
            super(itemView);
            laymain = itemView.findViewById(R.id.laymain);
            setname = itemView.findViewById(R.id.setname);
            btndelete = itemView.findViewById(R.id.btndelete);
        }
    }
}
