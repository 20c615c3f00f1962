/*
 * Signs in through a third-party platform. onInterView converts openId, name, from and iconUrl
 * from the first four arguments and passes them in that order, with itself, to
 * HttpTask.platformRegister.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 第三方登录
 */

public class PlatformRegisterModel extends BaseInterView{


	@Override
	protected void onInterView(Object... params) throws Exception {

		String openId = ParamsUtil.valueOf( params[0] );
		String name = ParamsUtil.valueOf(params[1]);
		String from = ParamsUtil.valueOf(params[2]);
		String iconUrl = ParamsUtil.valueOf(params[3]);
		HttpTask.getInstance().platformRegister(openId,name,from,iconUrl,this);

	}
}
