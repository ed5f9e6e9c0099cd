/*
 * Renders a chat thread as bubbles: outgoing (Outbox) messages align right and incoming ones align
 * left. A read mark appears only under the last row, and only when that row is a sent outgoing
 * message that has been read. The adapter owns a private copy of the messages. AppendData adds one
 * message locally, while AppendListData merges a batch by MessageID, drops entries whose ID is
 * zero or below, and carries a Read flag over to the last message. Neither append method notifies
 * the list, so callers follow them with notifyDataSetChanged. GetMaxID reports the highest ID
 * held.
 */
package gr.drarano.request.manager.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import gr.drarano.request.manager.R;
import gr.drarano.request.manager.models.mvc_json.chat.PostMessageJson;

import java.util.ArrayList;

public class ChatAdapter extends android.widget.BaseAdapter {

    public static class ViewHolder {
        public TextView txtMsg;
        public ImageView imgIsRead;
        public ImageView imgUsrHotel;
        public FrameLayout frmContainer;
    }

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<PostMessageJson> data;


    public ChatAdapter(Context mContext, ArrayList<PostMessageJson> msgs) {
        super();

        this.mContext = mContext;
        mInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Copied so later changes to the caller's list do not alter the rows. msgs must not be
        // null, since addAll throws on null.
        data = new ArrayList<>();
        data.addAll(msgs);
    }

    /**
     * Appends without deduplication. A message added with an ID of zero or below is removed by the
     * next AppendListData.
     */
    public void AppendData(PostMessageJson messageJson)
    {
        if(data!=null)
        {
            data.add(messageJson);
        }
    }

    public void AppendListData(ArrayList<PostMessageJson> messageJsons)
    {
        if(data!=null && messageJsons!=null)
        {
            // Entries with MessageID zero or below are collected first and removed afterwards,
            // because removing inside the for-each loop would throw
            // ConcurrentModificationException.
            ArrayList<PostMessageJson> tmpOutTobeRemoved=new ArrayList<PostMessageJson>();

            for(PostMessageJson tmpMsg:data)
            {
                if(tmpMsg.MessageID<=0)
                    tmpOutTobeRemoved.add(tmpMsg);
            }

            for(PostMessageJson tobeRemoved:tmpOutTobeRemoved)
            {
                data.remove(tobeRemoved);
            }

            // Each incoming message is compared against every held one, so the cost grows with
            // both list sizes. Example: held IDs 5, 6, 0 and incoming 6, 7 give 5, 6, 7. The 0 is
            // dropped, 6 is already present and skipped, and 7 is appended. A repeated ID within
            // one batch is added once.
            for(PostMessageJson newMsg:messageJsons)
            {
                boolean isNew=true;
                for(PostMessageJson oldMsg:data)
                {
                    if(oldMsg.MessageID==newMsg.MessageID)
                    {
                        isNew=false;
                        break;
                    }
                }

                if(isNew)
                {
                    data.add(newMsg);
                }
            }

            // Only the last message's Read flag is refreshed from the batch, since getView shows a
            // read mark on that row alone. Earlier held messages keep their previous Read value
            // even when the batch carries a newer one.
            if(data.size()>0) {
                PostMessageJson lastMsg=data.get(data.size()-1);
                if (lastMsg.Outbox && lastMsg.IsSent && !lastMsg.Read) {
                    if(messageJsons.size()>0)
                    {
                        for(PostMessageJson json:messageJsons)
                        {
                            if(json.MessageID==lastMsg.MessageID)
                            {
                                if(json.Read)
                                {
                                    lastMsg.Read=true;
                                    data.set(data.size()-1,lastMsg);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns 0 when the list is empty or holds only IDs of zero or below.
     */
    public int GetMaxID()
    {
        int existingMaxID=0;
        if(data!=null) {
            for (PostMessageJson msg : data) {
                if (msg.MessageID > existingMaxID)
                    existingMaxID = msg.MessageID;
            }
        }

        return existingMaxID;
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
        // Uses MessageID as the row id, so rows sharing an ID of zero or below report the same id.
        return data.get(position).MessageID;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A ViewHolder keeps references to children views to avoid unnecessary calls
        // to findViewById() on each row.
        ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to reinflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.chat_row_layout, parent, false);

            // Creates a ViewHolder and stores references to the child views
            // we want to bind data to.
            holder = new ViewHolder();

            holder.frmContainer=(FrameLayout)convertView.findViewById(R.id.message_container);

            holder.txtMsg = (TextView)convertView.findViewById(R.id.message_txt);
            holder.imgIsRead = (ImageView)convertView.findViewById(R.id.read_img);
            holder.imgUsrHotel = (ImageView)convertView.findViewById(R.id.usr_img);

            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the child views.
            holder = (ViewHolder) convertView.getTag();
        }

        PostMessageJson json=data.get(position);
        if(json.Outbox)
        {
            // Outgoing bubbles sit at the right with side margins of 35 pixels each. Incoming
            // ones, below, use left gravity with a left margin of 85.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.RIGHT;
            lp.setMargins(35, 12, 35, 10);
            holder.frmContainer.setLayoutParams(lp);

            // imgUsrHotel is hidden on every outgoing row.
            holder.imgUsrHotel.setVisibility(View.GONE);

            holder.txtMsg.setTextColor(Color.parseColor("#F0F5FF"));

            if(json.IsSent) {
                holder.frmContainer.setBackgroundResource(R.drawable.chat_send_bubble);

                // The read mark can appear only on the final row, so at most one is visible. It is
                // hidden explicitly on other rows because a recycled view may still carry a
                // visible mark.
                if (position == data.size() - 1) {
                    if (json.Read) {
                        holder.imgIsRead.setVisibility(View.VISIBLE);
                    } else {
                        holder.imgIsRead.setVisibility(View.GONE);
                    }
                } else {
                    holder.imgIsRead.setVisibility(View.GONE);
                }
            }
            else {
                // Outgoing messages not yet sent get the pending bubble and never a read mark.
                holder.frmContainer.setBackgroundResource(R.drawable.chat_send_pending_bubble);
                holder.imgIsRead.setVisibility(View.GONE);
            }
        }
        else {

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.LEFT;
            lp.setMargins(85, 12, 35, 10);
            holder.frmContainer.setLayoutParams(lp);

            // imgUsrHotel shows only on the first of a run of incoming messages, meaning at
            // position 0 or right after an outgoing one. Example: outgoing, incoming, incoming
            // shows it on the second row only.
            if(position==0)
            {
                holder.imgUsrHotel.setVisibility(View.VISIBLE);
            }
            else{
                PostMessageJson tmpJson=data.get(position - 1);
                if(tmpJson.Outbox)
                {
                    holder.imgUsrHotel.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.imgUsrHotel.setVisibility(View.GONE);
                }
            }

            holder.txtMsg.setTextColor(Color.parseColor("#888A8F"));
            holder.frmContainer.setBackgroundResource(R.drawable.chat_receive_bubble);
            holder.imgIsRead.setVisibility(View.GONE);
        }

        holder.txtMsg.setText(json.Message);

        return convertView;
    }
}
