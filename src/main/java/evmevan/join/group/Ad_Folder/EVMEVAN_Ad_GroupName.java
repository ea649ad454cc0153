/*
 * Lists FireModel groups by name in a RecyclerView using the evmevan_ad_groupname row layout. Only
 * the open button gets a listener, which hands the position and the FireModel at that position to
 * OnMyClick1 of the callback given to the constructor. The adapter keeps the caller's list object,
 * so every bind and count reads its current contents.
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
import evmevan.join.group.ModelFolder.FireModel;
import evmevan.join.group.OnMyCommonItem;
import evmevan.join.group.R;

import java.util.ArrayList;

public class EVMEVAN_Ad_GroupName extends RecyclerView.Adapter<EVMEVAN_Ad_GroupName.Holder> {

    Context cn;
    ArrayList<FireModel> allgroup = new ArrayList<>();
    OnMyCommonItem onMyCommonItem;

    public EVMEVAN_Ad_GroupName(Context cn, ArrayList<FireModel> allgroup, OnMyCommonItem onMyCommonItem) {
        this.cn = cn;
        this.allgroup = allgroup;
        this.onMyCommonItem = onMyCommonItem;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(cn).inflate(R.layout.evmevan_ad_groupname, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        resize(holder);
        // The model is read once for the text, but the click handler reads the list again when
        // tapped, so it gets whatever element sits at the bound index at that moment.
        FireModel model = allgroup.get(position);
        holder.setname.setText(model.getName());
        holder.btnopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMyCommonItem.OnMyClick1(position,allgroup.get(position));
            }
        });
    }

    /**
     * Sets the open button through getParamsL with the values 150 and 70, and the icon to a square
     * of 110, the same icon size the category adapter uses.
     */
    private void resize(Holder holder) {
        LinearLayout.LayoutParams layoutParams = EVMEVAN_MyUtils.getParamsL(cn,150,70);
        holder.btnopen.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = EVMEVAN_MyUtils.getParamsLSquare(cn,110);
        holder.imgicon.setLayoutParams(layoutParams1);
    }

    @Override
    public int getItemCount() {
        return allgroup.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        /**
         * laymain is looked up but given no listener here, so tapping the row outside the open
         * button sends nothing to the callback.
         */
        LinearLayout laymain;
        TextView setname;
        ImageView btnopen,imgicon;

        public Holder(@NonNull View itemView) {
            super(itemView);
            laymain = itemView.findViewById(R.id.laymain);
            setname = itemView.findViewById(R.id.setname);
            btnopen = itemView.findViewById(R.id.btnopen);
            imgicon = itemView.findViewById(R.id.imgicon);
        }
    }
}
