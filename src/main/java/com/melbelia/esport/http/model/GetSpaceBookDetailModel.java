/*
 * Fetches venue booking details. onInterView converts stadiumId and date from the first two
 * arguments and passes them with itself to HttpTask.getSpaceBookDetail.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 场地 申请列表
 */

public class GetSpaceBookDetailModel extends BaseInterView{


	@Override
	protected void onInterView(Object... params) throws Exception {
		String stadiumId = ParamsUtil.valueOf( params[0] );
		String date = ParamsUtil.valueOf( params[1] );
		HttpTask.getInstance().getSpaceBookDetail( stadiumId, date,this );
	}
}
