/*
 * Shows one reservation's chat thread and lets the user add to it. onCreate reads the reservation
 * and hotel codes from the intent, binds the views and puts a ChatAdapter over an in-memory list.
 * The send button adds the typed message to the list at once and posts it on a background thread.
 * A second background thread loops while polling is true: every 6 seconds it fetches messages
 * starting from MaxMessageID and merges them into the adapter on the UI thread, which then updates
 * MaxMessageID. onDestroy clears polling, so the loop ends after its current sleep.
 */
package gr.drarano.request.manager;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import gr.drarano.request.manager.adapters.ChatAdapter;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.mvc_json.chat.PostMessageJson;
import gr.drarano.request.manager.network.Services;

import java.util.ArrayList;

public class FullChatActivity extends AppCompatActivity {

    @BindView(R.id.listChat) ListView chatList;
    @BindView(R.id.send_message) TextView send;
    @BindView(R.id.editText) TextView editMessage;
    private ArrayList<PostMessageJson> chatData = new ArrayList<>();
    private ChatAdapter chatAdapter;
    /**
     * Reservation code from the "SearchID" extra; it is the sender of outgoing messages and a key
     * of each poll.
     */
    private String ResCode;
    /**
     * Hotel code from the "HotelCode" extra, 0 when absent; sent as text in the recipient fields
     * and in each poll.
     */
    private int HotelCode;
    /**
     * Highest message ID seen so far, passed to each poll and refreshed from the adapter after
     * each merge; it starts at 0 for the first fetch.
     */
    int MaxMessageID = 0;
    /**
     * Volatile because onDestroy writes it on the UI thread while the polling thread reads it.
     */
    private volatile boolean polling = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_chat);
        ButterKnife.bind(this);

        ResCode = getIntent().getStringExtra("SearchID");
        HotelCode = getIntent().getIntExtra("HotelCode", 0);

        this.chatData = new ArrayList<>();
        this.chatAdapter = new ChatAdapter(FullChatActivity.this, chatData);
        chatList.setAdapter(chatAdapter);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMessage != null) {
                    // Only non-empty text is sent; an empty field makes the click do nothing.
                    if (editMessage.length() > 0) {

                        // Built as an outgoing internal message from ResCode to the hotel; with
                        // HotelCode 12, Recipient and OldSystemProperty are both "12". Time is 0
                        // and IsSent is false at this point.
                        final PostMessageJson m = new PostMessageJson();
                        m.PageID = "";
                        m.Mid = "";
                        m.Message = editMessage.getText().toString();
                        m.Open = false;
                        m.Read = false;
                        m.InternalMessages = true;
                        m.Outbox = true;
                        m.Time = 0;
                        m.IsSent = false;
                        m.Sender = ResCode;
                        m.Recipient = String.valueOf(HotelCode);
                        m.OldSystemProperty = String.valueOf(HotelCode);

                        // Added to the adapter before the network call so it appears at once; the
                        // post runs on its own thread because Android forbids network access on
                        // the main thread.
                        chatAdapter.AppendData(m);
                        chatAdapter.notifyDataSetChanged();
                        scrollChatListToBottom();
                        clearMessageText();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Services.POST_SendMessageToReservation(m);

                            }
                        }).start();
                    }
                }
            }
        });
        // Poll the conversation for new messages every few seconds
        new Thread(new Runnable() {
            @Override
            public void run() {


                while (polling) {
                    // A null result means there is nothing to merge this round; the loop still
                    // sleeps and tries again.
                    final ArrayList<PostMessageJson> messages = Services.GET_ReservationConversation(String.valueOf(HotelCode), ResCode, MaxMessageID);
                    if (messages != null) {
                        // Adapter changes and MaxMessageID updates happen on the UI thread, hence
                        // runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The counts before and after the merge decide whether to scroll:
                                // 10 then 12 scrolls to the end, while 10 then 10 leaves the list
                                // where the user put it.
                                int Count1 = chatAdapter.getCount();
                                chatAdapter.AppendListData(messages);
                                chatAdapter.notifyDataSetChanged();
                                int Count2 = chatAdapter.getCount();
                                MaxMessageID = chatAdapter.GetMaxID();
                                if (Count1 != Count2) {
                                    scrollChatListToBottom();
                                }
                            }
                        });
                    }
                    try {
                        // polling is checked only after this 6000 ms sleep, so one more request
                        // can run after onDestroy.
                        Thread.sleep(6000);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged; the loop keeps running until polling is
                        // false.
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    @Override
    protected void onDestroy() {
        polling = false;
        super.onDestroy();
    }

    /**
     * Loads a conversation behind a progress dialog: onPreExecute shows the dialog, doInBackground
     * fetches from the given message ID, and onPostExecute hides the dialog, then appends the
     * result or shows a generic error.
     */
    private class GetChatTask extends AsyncTask<Void, Void, ArrayList<PostMessageJson>> {

        /**
         * Shadows the activity's int HotelCode; this copy holds the code as text for the request.
         */
        private String HotelCode;
        private int MessageID;

        public GetChatTask( String hotelCode, int mID) {
            MessageID = mID;
            HotelCode = hotelCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.showProgressDialog(FullChatActivity.this, getString(R.string.loading_main_dialog));
        }

        @Override
        protected ArrayList<PostMessageJson> doInBackground(Void... args) {

            return Services.GET_RetrieveConversation(HotelCode, MessageID, true, null);
        }

        @Override
        protected void onPostExecute(ArrayList<PostMessageJson> result) {
            super.onPostExecute(result);
            Utils.hideProgressDialog();
            // A null result is treated as a failed request.
            if (result != null) {
                chatAdapter.AppendListData(result);
                chatAdapter.notifyDataSetChanged();
            }else
            {
                Utils.showMessageWithOkButton(FullChatActivity.this,getString(R.string.error_generic));
            }
        }
    }
    /**
     * Posts the selection so that it runs after the list has taken in new rows; it moves to the
     * last row, getCount() - 1, and skips an empty list.
     */
    public void scrollChatListToBottom() {
        if ((this.chatList != null) && (this.chatAdapter != null)) {
            this.chatList.post(new Runnable() {
                @Override
                public void run() {
                    if (chatList.getCount() > 0) {
                        chatList.setSelection(chatList.getCount() - 1);
                    }
                }
            });
        }
    }
    /**
     * Hides the soft keyboard, empties the field and drops its focus so that the next message
     * starts blank.
     */
    public void clearMessageText()
    {

        if(editMessage!=null)
        {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window token comes from whichever view has focus at the moment.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            editMessage.setText("");
            editMessage.clearFocus();
        }
    }
}
