/*
 * Single-method callback that delivers one result string to its implementer.
 */
package com.talrilio.mipeople.interfaces;

public interface callBackFromBottomSheet {

    public void  onCallBack(String result);
}
