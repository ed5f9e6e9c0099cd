/*
 * RecyclerView adapter that creates each row from the fragment_arrivals layout and passes each
 * model to the holder's setData during binding. Each holder looks up a text view and an image view
 * and registers itself as its row's click listener.
 */
package gr.drarano.request.manager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import gr.drarano.request.manager.R;
import gr.drarano.request.manager.models.SheetNotifyTypeModel;

import java.util.ArrayList;

public class SheetNotifyTypeAdapter extends RecyclerView.Adapter<SheetNotifyTypeAdapter.viewHolder>  {

    private Context cxt;
    private ArrayList<SheetNotifyTypeModel> data;

    public SheetNotifyTypeAdapter(Context cxt, ArrayList<SheetNotifyTypeModel> data) {
        this.cxt = cxt;
        this.data = data;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the parent's layout params apply
        // while the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_arrivals, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        // Rebinds recycled holders with the model at the new position.
        holder.setData(data.get(position));
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor; later changes to that list appear only after a
        // notify call.
        return data.size();
    }

    class viewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView txt;
        private ImageView img;

        public viewHolder(@NonNull View itemView) {
            super(itemView);

            txt = itemView.findViewById(R.id.txtText);
            img = itemView.findViewById(R.id.imgImage);
            // Routes each row's clicks to this holder's onClick.
            itemView.setOnClickListener(this);
        }

        public void setData(SheetNotifyTypeModel itemData) {
        }

        @Override
        public void onClick(View view) {

        }
    }
}
