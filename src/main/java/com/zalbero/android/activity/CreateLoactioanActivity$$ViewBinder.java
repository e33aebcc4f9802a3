/*
 * Binds the seven views of the place-picking screen to the activity's fields: the title bar, map
 * view, fixed marker image, overlay, results list, root layout and location button. It nulls them
 * all on unbind. Each lookup is required, so a layout that lacks any of these ids, or holds a view
 * of another type, makes bind throw.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class CreateLoactioanActivity$$ViewBinder<T extends com.zalbero.android.activity.CreateLoactioanActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        // Field names differ from their ids here: mapview comes from mapview_address and ivPoint
        // from iv_point_addcmy. Renaming an id means changing the @Bind annotation and these lines
        // together.
        view = finder.findRequiredView(source, R.id.mapview_address, "field 'mapview'");
        target.mapview = finder.castView(view, R.id.mapview_address, "field 'mapview'");
        view = finder.findRequiredView(source, R.id.iv_point_addcmy, "field 'ivPoint'");
        target.ivPoint = finder.castView(view, R.id.iv_point_addcmy, "field 'ivPoint'");
        view = finder.findRequiredView(source, R.id.fl_Overlay, "field 'flOverlay'");
        target.flOverlay = finder.castView(view, R.id.fl_Overlay, "field 'flOverlay'");
        view = finder.findRequiredView(source, R.id.chose_address_rv, "field 'choseAddressRv'");
        target.choseAddressRv = finder.castView(view, R.id.chose_address_rv, "field 'choseAddressRv'");
        view = finder.findRequiredView(source, R.id.activity_createloactioan, "field 'activityCreateloactioan'");
        target.activityCreateloactioan = finder.castView(view, R.id.activity_createloactioan, "field 'activityCreateloactioan'");
        view = finder.findRequiredView(source, R.id.location_img, "field 'location_img'");
        target.location_img = finder.castView(view, R.id.location_img, "field 'location_img'");
    }

    @Override public void unbind(T target) {
        target.titleBar = null;
        target.mapview = null;
        target.ivPoint = null;
        target.flOverlay = null;
        target.choseAddressRv = null;
        target.activityCreateloactioan = null;
        target.location_img = null;
    }
}
