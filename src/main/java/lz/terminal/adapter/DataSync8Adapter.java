/*
 * Binds a list of strings to RecyclerView rows that each show the string and two buttons. Taps on
 * those buttons go to a DataSync8Listener as getCards or syncData calls, carrying the row's
 * position.
 */
package lz.terminal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.slec.lzmh.R;

import java.util.List;

public class DataSync8Adapter extends RecyclerView.Adapter<DataSync8Adapter.ViewHolder> {

    private Context context;
    private List<String> dataList;
    private DataSync8Listener listener;

    /**
     * The list is kept by reference, so getItemCount and binding read its current contents; it
     * must not be null.
     */
    public DataSync8Adapter(Context context, List<String> mList) {
        this.context = context;
        this.dataList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_data_sync8, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.textName.setText(dataList.get(position));

        // The listener is read at tap time, so one set after binding still receives taps; taps
        // made before setListener do nothing.
        holder.btnGetCards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is the index the row had when it was bound, which is also the index
                    // into dataList.
                    listener.getCards(position);
                }
            }
        });

        holder.btnSyncData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.syncData(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {

        return dataList.size();
    }

    /**
     * Caches the three child views once per inflated row, so binding does no repeated lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textName;
        Button btnGetCards;
        Button btnSyncData;

        public ViewHolder(View view) {
            super(view);
            textName = view.findViewById(R.id.textName);
            btnGetCards = view.findViewById(R.id.btnGetCards);
            btnSyncData = view.findViewById(R.id.btnSyncData);
        }

    }

    public void setListener(DataSync8Listener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the screen that owns the list; both methods receive a row index into the
     * adapter's list.
     */
    public interface DataSync8Listener {
        void getCards(int postion);

        void syncData(int postion);
    }

}
