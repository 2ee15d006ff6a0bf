/*
 * Shows like and favor notifications with the same refresh and load-more paging as
 * MessageCommentActivity, changing only the layout, title, row binder and data source. The
 * parent's init and request call binder() and load(), so these overrides decide what is fetched
 * and how each row is drawn.
 */
package org.norveto.norveto.message.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.message.MessageDataSource;
import org.norveto.norveto.message.model.MessageModel;
import org.norveto.norveto.message.viewbinder.MessageFavorViewBinder;
import org.norveto.norveto.network.DataSourceCallBack;

/**
 * Paged list of like and favor notifications, paged like the comment list.
 */
@Route(path = "/message/favor/page")
public class MessageFavorActivity extends MessageCommentActivity {

    @Override
    public int layoutResId() {
        return R.layout.activity_message_favor;
    }

    @Override
    public String toolTitle() {
        return "赞和收藏";
    }

    @Override
    protected ItemViewBinder<MessageModel.Data, ?> binder() {
        return new MessageFavorViewBinder();
    }

    @Override
    protected void load(int page, DataSourceCallBack<MessageModel> callBack) {
        MessageDataSource.getMessageFavor(page, callBack);
    }
}
