/*
 * Registers by phone. onInterView converts phone and password with String.valueOf, so a null entry
 * becomes the text "null", then calls HttpTask.phoneRegister.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;

/**
 * 手机注册
 */

public class PhoneRegisterModel extends BaseInterView{


	@Override
	protected void onInterView(Object... params) throws Exception {

		String phone = String.valueOf( params[0] );
		String psw =String.valueOf( params[1]);

		HttpTask.getInstance().phoneRegister(phone,psw,this);
	}
}
