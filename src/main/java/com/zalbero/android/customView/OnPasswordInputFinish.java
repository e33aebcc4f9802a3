/*
 * Two no-argument callbacks that a password-entry view fires on its owner.
 */
package com.zalbero.android.customView;

/**
 * 密码输入完成接口
 */

public interface OnPasswordInputFinish {

	void inputFinish();
	void forgetPwd();

}
