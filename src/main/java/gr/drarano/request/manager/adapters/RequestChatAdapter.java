/*
 * Feeds a chat list from PostRequestMessageJson messages, drawing outgoing ones on the right and
 * incoming ones on the left. Messages arrive one at a time through AppendData or as a batch
 * through AppendListData. The batch method replaces local unsent messages with server copies,
 * skips ids already present and carries the read flag onto the last sent message. GetMaxID reports
 * the highest id held. Neither append method refreshes the view, so callers need
 * notifyDataSetChanged afterwards, and getView reads neighbouring rows to decide on read markers
 * and avatars.
 */
package gr.drarano.request.manager.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import gr.drarano.request.manager.R;
import gr.drarano.request.manager.models.mvc_json.chat.PostRequestMessageJson;

import java.util.ArrayList;

public class RequestChatAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Shared with the caller by reference; both append methods change it in place and do nothing
     * if it is null.
     */
    private ArrayList<PostRequestMessageJson> data;

    public RequestChatAdapter(Context context, ArrayList<PostRequestMessageJson> data) {

        // Cache the LayoutInflater to avoid asking for a new one each time.
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.data = data;
    }

    /**
     * Adds the message as is, with no duplicate check; if its id is zero or below, the next
     * AppendListData removes it.
     */
    public void AppendData(PostRequestMessageJson post){

        if (data != null)
            data.add(post);
    }

    public void AppendListData(ArrayList<PostRequestMessageJson> posts){

        if (data != null && posts != null){

            ArrayList<PostRequestMessageJson> tmpList = new ArrayList<>();

            // Drop local messages that have no server id yet
            for (PostRequestMessageJson item : data){
                if (item.RequestMessageID <= 0)
                    tmpList.add(item);
            }

            // Removal happens after the scan, because removing from data while iterating it with
            // for-each would throw ConcurrentModificationException.
            for (PostRequestMessageJson i : tmpList){
                data.remove(i);
            }

            // The id check runs against data as it grows, so duplicates inside posts are skipped
            // too: with data ids {4} and posts ids {4, 5, 5}, only one 5 is added, in the order
            // posts gives.
            for (PostRequestMessageJson item : posts){

                boolean isAll = true;

                for (PostRequestMessageJson origItem : data){
                    if (origItem.RequestMessageID == item.RequestMessageID){
                        isAll = false;
                        break;
                    }
                }

                if (isAll)
                    data.add(item);
            }

            // Only the last message's read flag is updated, and only from false to true, which
            // matches the single read marker that getView draws.
            if (data.size() > 0){

                PostRequestMessageJson lastData = data.get(data.size() - 1);
                if (lastData.Outbox && lastData.IsSent && !lastData.Viewed && posts.size() > 0){

                    for (PostRequestMessageJson dd : posts){

                        if (dd.RequestMessageID == lastData.RequestMessageID){

                            if (dd.Viewed){

                                lastData.Viewed = true;

                                data.set(data.size() - 1, lastData);
                            }

                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns 0 when the list is null, empty or holds only ids of zero or below; ids {-1, 7, 3}
     * give 7.
     */
    public int GetMaxID(){

        int maxId = 0;

        if (data != null){

            for (PostRequestMessageJson dd : data){
                if (dd.RequestMessageID > maxId)
                    maxId = dd.RequestMessageID;
            }
        }

        return maxId;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return data.get(position).RequestMessageID;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.chat_row_layout, parent, false);

            // Creates a ViewHolder and stores references to the children views
            holder = new ViewHolder();
            holder.frmContainer = (FrameLayout) convertView.findViewById(R.id.message_container);
            holder.txtMsg = (TextView) convertView.findViewById(R.id.message_txt);
            holder.imgIsRead = (ImageView) convertView.findViewById(R.id.read_img);
            holder.imgUsrHotel = (ImageView) convertView.findViewById(R.id.usr_img);

            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the layout params, text colour, background and the visibility of both
        // images, because a recycled row keeps whatever the previous message set.
        PostRequestMessageJson item = data.get(position);
        if (item.Outbox){

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.RIGHT;
            // Margins are given in pixels, so their size on screen varies with display density.
            lp.setMargins(35, 12, 35, 10);
            holder.frmContainer.setLayoutParams(lp);
            holder.txtMsg.setTextColor(Color.parseColor("#F0F5FF"));
            holder.imgUsrHotel.setVisibility(View.GONE);

            // Sent messages get the normal bubble; messages not yet sent get the pending bubble
            // and never show the read marker.
            if (item.IsSent){

                holder.frmContainer.setBackgroundResource(R.drawable.chat_send_bubble);

                // The read marker is shown only on the last message
                if (position == data.size() - 1){

                    if (item.Viewed)
                        holder.imgIsRead.setVisibility(View.VISIBLE);
                    else
                        holder.imgIsRead.setVisibility(View.GONE);
                }
                else {
                    holder.imgIsRead.setVisibility(View.GONE);
                }
            }
            else{

                holder.frmContainer.setBackgroundResource(R.drawable.chat_send_pending_bubble);
                holder.imgIsRead.setVisibility(View.GONE);
            }
        }
        else{

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.LEFT;
            lp.setMargins(85, 12, 35, 10);
            holder.frmContainer.setLayoutParams(lp);
            holder.txtMsg.setTextColor(Color.parseColor("#888A8F"));
            // The avatar marks the start of a run of incoming messages: for rows out, in, in it
            // shows at position 1 but not at 2.
            if (position == 0)
                holder.imgUsrHotel.setVisibility(View.VISIBLE);
            else {
                PostRequestMessageJson prev = data.get(position - 1);
                if (prev.Outbox)
                    holder.imgUsrHotel.setVisibility(View.VISIBLE);
                else
                    holder.imgUsrHotel.setVisibility(View.GONE);
            }
            holder.frmContainer.setBackgroundResource(R.drawable.chat_receive_bubble);
            holder.imgIsRead.setVisibility(View.GONE);
        }

        holder.txtMsg.setText(item.Message);

        return convertView;
    }

    public static class ViewHolder {

        public FrameLayout frmContainer;
        public TextView txtMsg;
        public ImageView imgIsRead;
        public ImageView imgUsrHotel;
    }
}
