/*
 * Distinct integer request codes for the location and phone-state permission requests and for a
 * permission activity result.
 */
package com.pribeza.swiftroutes.control.constant;

public class Constant {

	public static final int PERMISSION_REQUEST_CODE_LOCATION = 1;

	public static final int PERMISSION_REQUEST_CODE_PHONE_STATE = 2;

	public static final int ACTIVITY_REQUEST_CODE_PERMISSION = 3;
}
