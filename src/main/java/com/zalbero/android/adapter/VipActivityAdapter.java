package com.zalbero.android.adapter;

/**
 * The VIP plans shown in the member centre, as on the buying screen.
 */
public class VipActivityAdapter extends OpenServiceAdapter {
}
