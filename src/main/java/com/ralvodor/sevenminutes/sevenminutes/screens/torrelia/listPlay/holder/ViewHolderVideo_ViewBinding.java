/*
 * Butter Knife binding for ViewHolderVideo: the constructor looks up the required titleWorkout
 * TextView in the row view, failing with IllegalStateException when the layout lacks it or it has
 * another type; unbind holds nothing to release.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.torrelia.listPlay.holder;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class ViewHolderVideo_ViewBinding implements Unbinder {

    public ViewHolderVideo_ViewBinding(ViewHolderVideo target, View source) {
        TextView wallName = Utils.findRequiredViewAsType(source, R.id.titleWorkout, "field 'wallName'", TextView.class);
        // The holder has no field to receive the bound view.
        throw null;
    }

    @Override
    public void unbind() {
    }
}
