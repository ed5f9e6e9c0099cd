/*
 * Backs a chat list with its own copy of message objects. Messages are added one at a time or
 * merged from a server list, where entries with no id are dropped and only unseen ids are
 * appended. The merge can also mark the last outgoing message as read, and GetMaxID gives the
 * largest known id. getView puts outgoing bubbles on the right with a read marker only on the last
 * row, and incoming bubbles on the left with an avatar at the start of each run of incoming
 * messages.
 */
package gr.drarano.request.manager.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import gr.drarano.request.manager.R;
import gr.drarano.request.manager.models.mvc_json.chat.PostMessageJson;

import java.util.ArrayList;

public class FullChatAdapter extends BaseAdapter {

	public static class ViewHolder {
		public FrameLayout frmContainer;
		public TextView txtMsg;
		public ImageView imgIsRead;
		public ImageView imgUsrHotel;
	}

	/**
	 * Builds a fixed list of five messages that alternate between incoming and outgoing, with one
	 * incoming message left unread.
	 */
	public static ArrayList<PostMessageJson> GetSampleChat(){
		ArrayList<PostMessageJson> messages = new ArrayList<PostMessageJson>();
		PostMessageJson msg_h1 = new PostMessageJson();
		PostMessageJson msg_r1 = new PostMessageJson();
		PostMessageJson msg_h2 = new PostMessageJson();
		PostMessageJson msg_r2 = new PostMessageJson();
		PostMessageJson msg_h3 = new PostMessageJson();
		PostMessageJson msg_r3 = new PostMessageJson();
		PostMessageJson msg_h4 = new PostMessageJson();
		
		msg_h1.Message = "?? ???? ??? ?????? ????? ?????;";
		msg_h1.Outbox = false;
		msg_h1.IsSent = true;
		msg_h1.Read = true;
		
		msg_r1.Message = "???, ??? ??????? ?????? ?????? ??? ??????? ????????";
		msg_r1.Outbox = true;
		msg_r1.IsSent = true;
		msg_r1.Read = true;
		
		msg_h2.Message = "? ?????? ?? ???? ?? ????? ???????;";
		msg_h2.Outbox = false;
		msg_h2.IsSent = true;
		msg_h2.Read = false;
		
		msg_r2.Message = "??? ??? 8 ?? ???? ????? ??? 12 ?? ?????.";
		msg_r2.Outbox = true;
		msg_r2.IsSent = true;
		msg_r2.Read = true;
		
		msg_h3.Message = "??? ?????????!";
		msg_h3.Outbox = false;
		msg_h3.IsSent = true;
		msg_h3.Read = true;
		
		messages.add(msg_h1);
		messages.add(msg_r1);
		messages.add(msg_h2);
		messages.add(msg_r2);
		messages.add(msg_h3);
		
		return messages;
	}
	
	private Context mContext;
	private ArrayList<PostMessageJson> data;
	private LayoutInflater mInflater;

	public FullChatAdapter(Context context, ArrayList<PostMessageJson> messages) {
		this.mContext = context;
		this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Copies the given messages, so later changes to the caller's list do not reach the
		// adapter.
		this.data = new ArrayList<PostMessageJson>();
		this.data.addAll(messages);
	}
    /**
     * Adds the message without calling notifyDataSetChanged, so the caller has to refresh the
     * list.
     */
    public void AppendData(PostMessageJson msg){
        if (data!=null)
            data.add(msg);
    }
	public void AppendListData(ArrayList<PostMessageJson> outbox){
		if (data==null || outbox==null)
			return;

        // Entries with MessageID of 0 or less are collected first and removed in a second pass,
        // because removing inside the for-each loop would throw ConcurrentModificationException.
        ArrayList<PostMessageJson> have_id_null = new ArrayList<PostMessageJson>();
        for (PostMessageJson msg :data){
            if (msg.MessageID<=0)
                have_id_null.add(msg);
        }

        for (PostMessageJson msg :have_id_null){
            data.remove(msg);
        }

        // does_exists stays true only when no current entry shares the id, so only unseen ids are
        // appended. For data ids [5, 6] and outbox [6, 7, 7], only the first 7 is added, because
        // it is in data by the time the second 7 is checked.
        for (PostMessageJson msgin :outbox){
            boolean does_exists = true;
            for (PostMessageJson msg :data){
                if (msg.MessageID==msgin.MessageID){
                    does_exists = false;
                    break;
                }
            }

            if (does_exists)
                data.add(msgin);
        }


		// update read status (only for last positions)
		if (data.size()>0){
			// Only the last message's read state is refreshed: when it is outgoing, sent and
			// unread, the outbox entry with the same id can set it to read but never back to
			// unread.
			PostMessageJson last_dat = data.get(data.size()-1);
			if (last_dat.Outbox && last_dat.IsSent && !last_dat.Read){
				if (outbox.size()>0){
					for (PostMessageJson last_msg :outbox){
						if (last_msg.MessageID==last_dat.MessageID){
                            // update the last item status only if the new one is read
                            if (last_msg.Read) {
                                last_dat.Read = true;
                                data.set(data.size() - 1, last_dat);
                            }
                            break;
						}
					}

				}
			}
		}
	}
	/**
	 * Returns the largest MessageID, or 0 when the list is empty or every id is 0 or less.
	 */
	public int GetMaxID(){
		int counter = 0;
		if (data!=null){
			for (PostMessageJson msg :data){
				if (msg.MessageID > counter)
					counter = msg.MessageID;
			}
		}
		return counter;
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
		// Uses the server id rather than the position, so entries added before an id is assigned
		// all report an id of 0 or less.
		return (long)data.get(position).MessageID;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		PostMessageJson message;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.chat_row_layout, parent, false);
			holder = new ViewHolder();

			holder.frmContainer = (FrameLayout) convertView.findViewById(R.id.message_container);
			holder.txtMsg = (TextView) convertView.findViewById(R.id.message_txt);
			holder.imgIsRead = (ImageView) convertView.findViewById(R.id.read_img);
			holder.imgUsrHotel = (ImageView) convertView.findViewById(R.id.usr_img);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		message = (PostMessageJson) data.get(position);
		
		// Outgoing bubbles sit on the right with 35 px side margins; incoming bubbles sit on the
		// left with 85 px on the left, which leaves room for the avatar.
		if (message.Outbox) {
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);

			lp.gravity = Gravity.RIGHT;
			lp.setMargins(35, 12, 35, 10);

			holder.frmContainer.setLayoutParams(lp);

			holder.imgUsrHotel.setVisibility(View.GONE);
			holder.txtMsg.setTextColor(Color.parseColor("#F0F5FF"));
			if (message.IsSent){
				holder.frmContainer.setBackgroundResource(R.drawable.chat_send_bubble);
				// The read marker appears only on the last row, which is the only row whose Read
				// flag AppendListData updates.
				if(position==data.size()-1)
				{
					if (message.Read)
						holder.imgIsRead.setVisibility(View.VISIBLE);
					else
						holder.imgIsRead.setVisibility(View.GONE);
				}
				else
					holder.imgIsRead.setVisibility(View.GONE);
			}
			else{
				// An unsent outgoing message gets the pending bubble and never shows a read
				// marker.
				holder.frmContainer.setBackgroundResource(R.drawable.chat_send_pending_bubble);
				holder.imgIsRead.setVisibility(View.GONE);
			}
				
		} else {
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);

			lp.gravity = Gravity.LEFT;
			lp.setMargins(85, 12, 35, 10);
			
			holder.frmContainer.setLayoutParams(lp);
			
			// The avatar shows on the first row or after an outgoing message, which marks the
			// start of an incoming run; for rows in, in, out, in it appears on rows 0 and 3.
			if (position == 0){
				holder.imgUsrHotel.setVisibility(View.VISIBLE);
			}
			else if (data.get(position - 1).Outbox){
				holder.imgUsrHotel.setVisibility(View.VISIBLE);
			}	
			else{
				holder.imgUsrHotel.setVisibility(View.GONE);
			}

			holder.txtMsg.setTextColor(Color.parseColor("#888A8F"));
			holder.frmContainer.setBackgroundResource(R.drawable.chat_receive_bubble);
			// Each branch sets every view's visibility and background, so recycled rows never keep
			// the other direction's look.
			holder.imgIsRead.setVisibility(View.GONE);
		}
		
		
		holder.txtMsg.setText(message.Message);

		return convertView;
	}



}
