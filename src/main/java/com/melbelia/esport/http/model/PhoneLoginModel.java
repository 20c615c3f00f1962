/*
 * Logs in by phone. onInterView turns the first two arguments into strings with String.valueOf and
 * passes them with itself to HttpTask.phoneLogin.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;

public class PhoneLoginModel extends BaseInterView{
	@Override
	protected void onInterView(Object... params) throws Exception {
		String phone = String.valueOf( params[0] );
		String psw =String.valueOf( params[1]);

		HttpTask.getInstance().phoneLogin(phone,psw,this);

	}
}
