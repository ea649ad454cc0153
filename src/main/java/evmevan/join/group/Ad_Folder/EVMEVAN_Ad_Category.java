/*
 * Shows a list of category strings in a RecyclerView, one evmevan_ad_category row per string, and
 * reports taps to the OnMyCommonItem callback given to the constructor. The adapter keeps the
 * caller's list object itself, so the count and each bind read its current contents, and changes
 * show only after a notify call on this adapter. Tapping either the row container or the name text
 * makes the same OnMyClick1 call with the position and its string.
 */
package evmevan.join.group.Ad_Folder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import evmevan.join.group.EVMEVAN_MyUtils;
import evmevan.join.group.OnMyCommonItem;
import evmevan.join.group.R;

import java.util.ArrayList;

public class EVMEVAN_Ad_Category extends RecyclerView.Adapter<EVMEVAN_Ad_Category.Holder> {

    Context cn;
    ArrayList<String> allcategory = new ArrayList<>();
    OnMyCommonItem onMyCommonItem;

    public EVMEVAN_Ad_Category(Context cn, ArrayList<String> allcategory, OnMyCommonItem onMyCommonItem) {
        this.cn = cn;
        this.allcategory = allcategory;
        this.onMyCommonItem = onMyCommonItem;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(cn).inflate(R.layout.evmevan_ad_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Sizes are reapplied on every bind, including for recycled holders, so every row gets the
        // same icon and button sizes.
        resize(holder);
        holder.setname.setText(allcategory.get(position));
        // The listener keeps the position given at bind time and reads the string at that index
        // from the list when tapped.
        holder.laymain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyCommonItem.OnMyClick1(position, allcategory.get(position));
            }
        });

        holder.setname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyCommonItem.OnMyClick1(position, allcategory.get(position));
            }
        });
    }

    /**
     * The icon is given a square size of 110 and the expand button a square size of 90, both
     * through EVMEVAN_MyUtils.getParamsLSquare.
     */
    private void resize(Holder holder) {
        LinearLayout.LayoutParams layoutParams = EVMEVAN_MyUtils.getParamsLSquare(cn, 110);
        holder.imgicon.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams1 = EVMEVAN_MyUtils.getParamsLSquare(cn, 90);
        holder.btnexpand.setLayoutParams(layoutParams1);
    }

    @Override
    public int getItemCount() {
        return allcategory.size();
    }

    /**
     * Looks up the row views once per inflated row so that binds avoid repeated findViewById
     * calls.
     */
    public class Holder extends RecyclerView.ViewHolder {
        LinearLayout laymain;
        TextView setname;
        ImageView btnexpand, imgicon;

        public Holder(@NonNull View itemView) {
            super(itemView);
            laymain = itemView.findViewById(R.id.laymain);
            setname = itemView.findViewById(R.id.setname);
            imgicon = itemView.findViewById(R.id.imgicon);
            btnexpand = itemView.findViewById(R.id.btnexpand);
        }
    }
}
