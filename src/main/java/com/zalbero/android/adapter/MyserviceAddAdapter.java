/*
 * Reuses CrmTagAddAdapter unchanged and passes the delete-button listener straight to its
 * constructor.
 */
package com.zalbero.android.adapter;

/**
 * The services of the service group being edited; a service group is edited like a tag group.
 */
public class MyserviceAddAdapter extends CrmTagAddAdapter {

    public MyserviceAddAdapter(DelButtonClickListener listener) {
        super(listener);
    }
}
