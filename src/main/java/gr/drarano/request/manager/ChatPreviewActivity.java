/*
 * Shows one conversation thread and keeps it updated while the screen is open. The thread is
 * either a guest chat (SearchType 1) or a request thread (SearchType 2), chosen from the launching
 * intent. onCreate binds the views, wires only the chosen mode, and starts a one-time full load
 * behind a progress dialog. When that load finishes, whether it worked or not, it starts a
 * 6-second polling chain on pollHandler that fetches messages newer than the adapter's highest id
 * and then schedules itself again. Sent messages are added to the list at once and posted in the
 * background. onDestroy stops the chain by setting pollingStopped and clearing the handler queue.
 */
package gr.drarano.request.manager;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import gr.drarano.request.manager.adapters.ChatAdapter;
import gr.drarano.request.manager.adapters.RequestChatAdapter;
import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.mvc_json.chat.PostMessageJson;
import gr.drarano.request.manager.models.mvc_json.chat.PostRequestMessageJson;
import gr.drarano.request.manager.network.Services;

import java.util.ArrayList;

public class ChatPreviewActivity extends AppCompatActivity {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.chatList)
    ListView chatList;

    @BindView(R.id.etxtMessage)
    EditText etxtMessage;

    @BindView(R.id.txtSend)
    TextView txtSend;

    @BindView(R.id.txtNameSurname)
    TextView txtNameSurname;
    @BindView(R.id.txtBookingID)
    TextView txtBookingID;
    @BindView(R.id.txtRequest)
    TextView txtRequest;

    /**
     * Posts to the list's own message queue so the selection runs after the pending adapter change
     * has been laid out. The count is read inside the runnable because it may change before then.
     * With 12 rows, row 11 is selected.
     */
    public void scrollChatListToBottom() {
        if (chatList != null) {
            chatList.post(new Runnable() {
                @Override
                public void run() {
                    if (chatList.getCount() > 0) {
                        // Select the last row so it will scroll into view...
                        chatList.setSelection(chatList.getCount() - 1);
                    }
                }
            });
        }
    }


    /**
     * 1 selects guest chat and 2 selects request mode. Any other value, including the default 0,
     * leaves the list without an adapter and the send button without a listener.
     */
    private int SearchType = 0;
    /**
     * Created on the thread that builds the activity, so the delayed poll runnables and the tasks
     * they start run from the main thread. Both polling loops share it, and onDestroy clears it.
     */
    private final Handler pollHandler = new Handler();
    /**
     * Set only in onDestroy. Both polling methods check it first, so a task that finishes after
     * destruction does not reschedule itself.
     */
    private boolean pollingStopped = false;
    /**
     * Taken from the intent in chat mode and used only for the first full load. Polling uses the
     * adapter's highest id instead.
     */
    private int MessageID;
    private int HotelCode;
    private int RequestID;

    private String ReservationCode;

    /**
     * Both lists and adapters are built in onCreate whatever the mode, but only the one for
     * SearchType is attached to chatList.
     */
    private ArrayList<PostMessageJson> chatData;
        private ChatAdapter chatAdapter;
    private ArrayList<PostRequestMessageJson> reqChatData;
    private RequestChatAdapter reqChatAdapter;

    /**
     * Called from the send handlers after the text has been copied into the new item, so clearing
     * the box does not lose the message. The keyboard is hidden using the window token of the view
     * that currently has focus.
     */
    public void clearMessageText() {

        if (etxtMessage != null) {
            // Hide keyboard
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
            etxtMessage.setText("");
            etxtMessage.clearFocus();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_preview);
        ButterKnife.bind(this);
        // Missing extras fall back to 0. HotelCode is later sent to the service as a string, so a
        // missing extra becomes "0".
        SearchType = getIntent().getIntExtra("SearchType", 0);
        HotelCode = getIntent().getIntExtra("HotelCode", 0);
        chatData = new ArrayList<>();
        chatAdapter = new ChatAdapter(this, chatData);
        reqChatData = new ArrayList<>();
        reqChatAdapter = new RequestChatAdapter(this, reqChatData);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatPreviewActivity.this.finish();
            }
        });

        if (SearchType == 1) {
            // Chat
            chatList.setAdapter(chatAdapter);
            MessageID = getIntent().getIntExtra("MessageID", 0);
            ReservationCode = getIntent().getStringExtra("Reservation");

            String guestName = getIntent().getStringExtra("Name");

            txtRequest.setVisibility(View.GONE);
            txtBookingID.setText(ReservationCode);
            txtNameSurname.setText(guestName);

            // The full load (isFull true) must finish before polling begins, because
            // GetChatTask.onPostExecute is what calls CheckChat.
            new GetChatTask(String.valueOf(HotelCode), MessageID, true, ReservationCode).execute();

            txtSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty box does nothing, so no blank rows are added and nothing is sent.
                    if (etxtMessage != null && etxtMessage.length() > 0) {
                        final PostMessageJson newItem = new PostMessageJson();
                        newItem.PageID = "";
                        newItem.Mid = "";
                        newItem.Message = etxtMessage.getText().toString();
                        newItem.Open = false;
                        newItem.Read = false;
                        newItem.InternalMessages = true;
                        newItem.Outbox = true;
                        // Time 0 and IsSent false mark a row that exists only locally. The real
                        // one arrives through the service.
                        newItem.Time = 0;
                        newItem.IsSent = false;

                        newItem.PropertyID = AppSession.userClaims.PropertyID;
                        newItem.Sender = "-";
                        // With no "Reservation" extra, the recipient is an empty string instead of
                        // null.
                        newItem.Recipient = ReservationCode != null ? ReservationCode : "";
                        newItem.OldSystemProperty = "";

                        // The row is added before the network call, so it appears at once.
                        // SendMessageTask reports nothing back, so this row is never updated with
                        // the send result.
                        chatAdapter.AppendData(newItem);
                        chatAdapter.notifyDataSetChanged();
                        scrollChatListToBottom();

                        // Clear text box
                        clearMessageText();

                        // Call to send message...
                        new SendMessageTask().execute(new PostMessageJson[]{newItem});
                    }
                }
            });


        } else if (SearchType == 2) {
            // Requests
            chatList.setAdapter(reqChatAdapter);
            // Request mode starts its full load here; the header texts below are filled while that
            // load runs.
            RequestID = getIntent().getIntExtra("RequestID", 0);
            new GetRequestChatTask(String.valueOf(HotelCode), RequestID).execute();

            String guestName = getIntent().getStringExtra("Name");
            String requestMessage = getIntent().getStringExtra("Service");
            ReservationCode = getIntent().getStringExtra("Reservation");

            txtRequest.setVisibility(View.VISIBLE);
            txtBookingID.setText(ReservationCode);
            txtNameSurname.setText(guestName);

            txtRequest.setText(requestMessage);

            txtSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (etxtMessage != null && etxtMessage.length() > 0) {
                        final PostRequestMessageJson newItem = new PostRequestMessageJson();
                        newItem.Message = etxtMessage.getText().toString();
                        newItem.Outbox = true;
                        newItem.IsSent = false;
                        reqChatAdapter.AppendData(newItem);
                        reqChatAdapter.notifyDataSetChanged();
                        scrollChatListToBottom();

                        // Clear text box
                        clearMessageText();

                        // Call to send message...

                        PostReqMsgParams p = new PostReqMsgParams();
                        // Both values go into one holder because SendRequestMessageTask takes a
                        // single parameter type.
                        p.Message = newItem.Message;
                        p.RequestID = ChatPreviewActivity.this.RequestID;
                        new SendRequestMessageTask().execute(p);
                    }
                }
            });


        }

    }


    @Override
    protected void onDestroy() {
        // The flag is needed as well as removeCallbacksAndMessages. A poll task already running is
        // not in the handler queue, and its postRun would otherwise queue a new poll after
        // destruction.
        pollingStopped = true;
        pollHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Carries the request id and text into SendRequestMessageTask.
     */
    private class PostReqMsgParams {
        public int RequestID;
        public String Message;
    }


    /**
     * Posts without sending back any result. Only the first vararg is used.
     */
    private class SendMessageTask extends AsyncTask<PostMessageJson, Void, Void> {
        @Override
        protected Void doInBackground(PostMessageJson... params) {
            Services.POST_NewMessage(params[0]);
            return null;
        }
    }

    private class SendRequestMessageTask extends AsyncTask<PostReqMsgParams, Void, Void> {
        @Override
        protected Void doInBackground(PostReqMsgParams... params) {
            Services.POST_NewRequestMessage(params[0].RequestID, params[0].Message);
            return null;
        }
    }


    /**
     * One poll step in request mode. It expects two Integers, the request id then the highest
     * message id already shown, and parses the raw response with ParseList.
     */
    private class GetPartialRequestChat extends AsyncTask<Integer, Void, ArrayList<PostRequestMessageJson>> {

        private Runnable postRun = null;

        public GetPartialRequestChat(Runnable nextRun) {
            postRun = nextRun;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(ArrayList<PostRequestMessageJson> postMessageJsons) {
            super.onPostExecute(postMessageJsons);
            if (postMessageJsons != null) {
                int previousCount = reqChatAdapter.getCount();
                reqChatAdapter.AppendListData(postMessageJsons);
                reqChatAdapter.notifyDataSetChanged();
                // Scrolls only when rows were actually added, so a poll with nothing new does not
                // pull the user away from older messages they are reading.
                if (previousCount != reqChatAdapter.getCount()) {
                    scrollChatListToBottom();
                }
            }
            // Runs even when the result is null, so a failed poll still schedules the next one and
            // the chain continues.
            if (postRun != null) {
                postRun.run();
            }
        }

        @Override
        protected ArrayList<PostRequestMessageJson> doInBackground(Integer... integers) {
            String res = Services.GET_SearchRequestMessages(integers[0], integers[1]);
            ArrayList<PostRequestMessageJson> itemsList = PostRequestMessageJson.ParseList(res);
            return itemsList;
        }
    }


    /**
     * Full load for request mode, shown behind the progress dialog. A null result shows the
     * generic error dialog instead of rows.
     */
    private class GetRequestChatTask extends AsyncTask<Void, Void, ArrayList<PostRequestMessageJson>> {

        private int RequestID;
        private String HotelCode;

        public GetRequestChatTask(String hotelCode, int requestID) {
            RequestID = requestID;
            HotelCode = hotelCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.showProgressDialog(ChatPreviewActivity.this, getString(R.string.loading_main_dialog));
        }

        @Override
        protected ArrayList<PostRequestMessageJson> doInBackground(Void... voids) {
            return Services.GET_RetrieveRequestConversation(HotelCode, RequestID);
        }

        @Override
        protected void onPostExecute(ArrayList<PostRequestMessageJson> postMessageJsons) {
            super.onPostExecute(postMessageJsons);
            Utils.hideProgressDialog();
            if (postMessageJsons != null) {
                reqChatAdapter.AppendListData(postMessageJsons);
                reqChatAdapter.notifyDataSetChanged();
            } else {
                Utils.showMessageWithOkButton(ChatPreviewActivity.this, getString(R.string.error_generic));
            }

            // Reached in both the success and the error branch, so polling starts even when the
            // first load failed.
            CheckRequestChat(RequestID);
        }
    }

    /**
     * Schedules one poll 6000 ms later. The poll's completion calls back into this method, so each
     * poll waits for the previous one to finish instead of running on a fixed timer. It is started
     * only from GetRequestChatTask, so a single chain runs.
     */
    public void CheckRequestChat(Integer reqID) {
        if (pollingStopped) {
            return;
        }
        final Integer checkID = reqID;
        pollHandler.postDelayed(new Runnable() {
            public void run() {
                // With an empty list the poll asks from id 0. Otherwise it uses the adapter's
                // highest id, for example 57.
                Integer maxId = 0;
                if (reqChatAdapter != null && reqChatAdapter.getCount() > 0) {
                    maxId = reqChatAdapter.GetMaxID();
                }
                GetPartialRequestChat d = new GetPartialRequestChat(new Runnable() {
                    @Override
                    public void run() {
                        CheckRequestChat(checkID);
                    }
                });

                // The argument order must match doInBackground: integers[0] is the request id and
                // integers[1] is the highest id.
                d.execute(checkID, maxId);
            }
        }, 6000);
    }


    /**
     * Chat-mode counterpart of GetPartialRequestChat. It fetches with isFull false, shows no
     * dialogs, ignores a null result and always runs postRun.
     */
    private class CheckChatTask extends AsyncTask<Void, Void, ArrayList<PostMessageJson>> {

        private int MessageID;
        private String HotelCode;

        private Runnable postRun;
        private String reservationCode;

        public CheckChatTask(String hotelCode, int messageID, Runnable postRunnable, String resCode) {
            MessageID = messageID;
            HotelCode = hotelCode;
            postRun = postRunnable;
            reservationCode = resCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<PostMessageJson> doInBackground(Void... voids) {
            String resCode = null;
            // A message id of 0 or less means nothing is known yet, so the conversation is looked
            // up by reservation code. With the list empty, maxId is 0 and reservationCode is sent.
            // With maxId 57, the id is sent and the code is null.
            if (MessageID <= 0) {
                resCode = reservationCode;
            }
            return Services.GET_RetrieveConversation(HotelCode, MessageID, false, resCode);
        }

        @Override
        protected void onPostExecute(ArrayList<PostMessageJson> postMessageJsons) {
            super.onPostExecute(postMessageJsons);
            if (postMessageJsons != null) {
                int previousCount = chatAdapter.getCount();
                chatAdapter.AppendListData(postMessageJsons);
                chatAdapter.notifyDataSetChanged();
                if (previousCount != chatAdapter.getCount()) {
                    scrollChatListToBottom();
                }
            }
            if (postRun != null) {
                postRun.run();
            }
        }
    }

    /**
     * Same self-rescheduling 6-second loop as CheckRequestChat, started once from GetChatTask.
     */
    public void CheckChat() {
        if (pollingStopped) {
            return;
        }

        pollHandler.postDelayed(new Runnable() {
            public void run() {
                Integer maxId = 0;
                if (chatAdapter != null && chatAdapter.getCount() > 0) {
                    maxId = chatAdapter.GetMaxID();
                }
                // The adapter's highest id is passed as the message id, so each poll asks only for
                // newer messages.
                CheckChatTask d = new CheckChatTask(String.valueOf(HotelCode), maxId, new Runnable() {
                    @Override
                    public void run() {
                        CheckChat();
                    }
                }, ReservationCode);
                d.execute();

            }
        }, 6000);
    }


    private class GetChatTask extends AsyncTask<Void, Void, ArrayList<PostMessageJson>> {

        private int MessageID;
        private String HotelCode;
        /**
         * The default is overwritten by the constructor, and the only call site passes true.
         */
        private boolean isFull = true;
        private String reservationCode;

        public GetChatTask(String hotelCode, int messageID, boolean isFull, String resCode) {
            MessageID = messageID;
            HotelCode = hotelCode;
            this.isFull = isFull;
            reservationCode = resCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.showProgressDialog(ChatPreviewActivity.this, getString(R.string.loading_main_dialog));
        }

        @Override
        protected ArrayList<PostMessageJson> doInBackground(Void... voids) {
            String resCode = null;
            if (MessageID <= 0) {
                resCode = reservationCode;
            }
            return Services.GET_RetrieveConversation(HotelCode, MessageID, this.isFull, resCode);
        }

        @Override
        protected void onPostExecute(ArrayList<PostMessageJson> postMessageJsons) {
            super.onPostExecute(postMessageJsons);
            Utils.hideProgressDialog();
            if (postMessageJsons != null) {
                chatAdapter.AppendListData(postMessageJsons);
                chatAdapter.notifyDataSetChanged();
            } else {
                Utils.showMessageWithOkButton(ChatPreviewActivity.this, getString(R.string.error_generic));
            }

            // Runs after either branch, so polling begins after the first load whatever its
            // outcome.
            CheckChat();
        }
    }


}
