/*
 * Sends a notice between users. onInterView reads sender, recipient, type, item id and remark,
 * adds an optional club id, and calls HttpTask.sendNotice with itself.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 用途：用户之间的请求 类型，加好友，加入比赛，加战队..
 */

public class NoticeModel extends BaseInterView{


	public static final String NOTICE_TYPE_FRIEND = "1";//请求加好友
	public static final String NOTICE_CHALLENGE = "2";//约战
	public static final String NOTICE_MATCH_INVITE = "3";//别人邀请我进比赛
	public static final String NOTICE_CLUB_INVITE = "8";//邀请进入战队

	@Override
    protected void onInterView(Object... params) throws Exception {
        String noticeFrom = ParamsUtil.valueOf(params[0]);
        String noticeTo = ParamsUtil.valueOf(params[1]);
        String  NoticeType= ParamsUtil.valueOf(params[2]);
        String ItemId= ParamsUtil.valueOf(params[3]);
        String RemarkMessage= ParamsUtil.valueOf(params[4]);
        // The first five arguments are required. A sixth, when present, becomes ClubId. With
        // exactly five arguments, sendNotice gets "" as ClubId.
        String ClubId = "";
        if (params.length > 5){
            ClubId = ParamsUtil.valueOf(params[5]);
        }
        HttpTask.getInstance().sendNotice(noticeFrom,
                noticeTo,
				 NoticeType,
				 ItemId,
				 RemarkMessage,
				 ClubId,
				this);
    }
}
