/*
 * Lists the private chats that hold messages for the current user, one row per other user. The
 * user list comes once from the server into mUsers. showConversations keeps each user whose
 * private history is non-empty and runs both after that reply and on every onResume, so returning
 * from a chat refreshes the list. Each row and each click read mConversations at the same
 * position.
 */
package com.melbelia.esport.ui.msg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.http.model.AllUserModel;
import com.melbelia.esport.http.response.PersonListResponse;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseFragment;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页的会话列表：与当前用户有过消息的单聊，每行是对方的头像、昵称和最后一条消息。点击进入该会话。
 * 用户列表取自服务端，每个用户在融云中的单聊有消息的才列出；每次onResume按融云的消息重新整理，
 * 从会话页返回时列表随之更新。
 */
public class MsgFragment extends BaseFragment implements IHttpCallBack {

    private ListView lvConversation;
    private TextView tvEmpty;

    /**
     * Its tag identifies this fragment's only request in onSuccess.
     */
    private AllUserModel mAllUserModel;
    /**
     * 服务端返回的全部用户，会话的对方从中找
     */
    private List<Person> mUsers = new ArrayList<>();
    /**
     * 有会话的用户，与列表的行一一对应
     */
    private List<Person> mConversations = new ArrayList<>();
    private ConversationAdapter mAdapter;

    @Override
    protected void initView() {
        lvConversation = findView(R.id.lv_conversation_fragment_msg);
        tvEmpty = findView(R.id.tv_empty_fragment_msg);

        mAdapter = new ConversationAdapter();
        lvConversation.setAdapter(mAdapter);
        // The empty text shows whenever mConversations is empty, including before the server
        // replies.
        lvConversation.setEmptyView(tvEmpty);
        lvConversation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mConversations directly, because the adapter rows are built
                // from that list in the same order.
                Person person = mConversations.get(position);
                // 打开会话页TalkActivity，标题为对方昵称
                RongIM.getInstance().startPrivateChat(getActivity(), person.getUserId(), person.getDisplayName());
            }
        });
    }

    @Override
    protected void initData() {
        mAllUserModel = new AllUserModel();
        mAllUserModel.setHttpCallBack(this);
        mAllUserModel.start();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_msg;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume mUsers may still be empty, which gives an empty list until onSuccess
        // rebuilds it.
        showConversations();
    }

    /**
     * 列出在融云中与当前用户有消息的单聊
     */
    private void showConversations() {
        // Rows keep the server's user order, not the order of the latest message; the message
        // store is queried once per user.
        mConversations.clear();
        for (Person person : mUsers) {
            if (!getMessages(person).isEmpty()) {
                mConversations.add(person);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private List<Message> getMessages(Person person) {
        // Fetches the private-chat history stored for that user id; both the filter and each row's
        // preview use it.
        return RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, person.getUserId());
    }

    @Override
    public void onSuccess(int tag, Object result) {
        // Replies with another tag or a null result are ignored.
        if (result != null && tag == mAllUserModel.getTag()) {
            PersonListResponse response = (PersonListResponse) result;
            mUsers.clear();
            mUsers.addAll(response.getData());
            // Rebuilt right away, so the list appears without waiting for the next onResume.
            showConversations();
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        ToastUtil.showShort(getActivity(), errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {

    }

    private class ConversationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mConversations.size();
        }

        @Override
        public Object getItem(int position) {
            return mConversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they change whenever the list is rebuilt.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A recycled row reuses the holder stored in its tag instead of looking the views up
            // again.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_fragment_msg, parent, false);
                vh.ivPortrait = (ImageView) convertView.findViewById(R.id.iv_portrait_item_conversation);
                vh.tvName = (TextView) convertView.findViewById(R.id.tv_name_item_conversation);
                vh.tvContent = (TextView) convertView.findViewById(R.id.tv_content_item_conversation);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            Person person = mConversations.get(position);
            // Without a portrait the default head image is shown.
            ImageUtil.displayImage(vh.ivPortrait, person.getPortrait(), R.mipmap.me_page_select_personal_head_button);
            vh.tvName.setText(person.getDisplayName());
            // History is fetched again for every row drawn.
            List<Message> messages = getMessages(person);
            // Shows the summary of the last entry in the history list; the row exists only because
            // that list was non-empty when showConversations last ran.
            vh.tvContent.setText(messages.get(messages.size() - 1).getContent().getSummary());
            return convertView;
        }
    }

    class ViewHolder {
        public ImageView ivPortrait;
        public TextView tvName;
        public TextView tvContent;
    }
}
