/*
 * Connects an AdapterListVideo.ViewHolder to the views of its row. The constructor looks up three
 * required views by id and stores them in the holder's fields, and unbind clears them again. One
 * instance serves one holder and can be unbound only once.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.torrelia.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class AdapterListVideo$ViewHolder_ViewBinding implements Unbinder {
    private AdapterListVideo.ViewHolder target;

    public AdapterListVideo$ViewHolder_ViewBinding(AdapterListVideo.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id or the view has another type. The
        // quoted field name goes into that error.
        target.tvNameExercise = Utils.findRequiredViewAsType(source, R.id.tv_nameOfExercise, "field 'tvNameExercise'", TextView.class);
        target.restSecond = Utils.findRequiredViewAsType(source, R.id.restSeconds, "field 'restSecond'", TextView.class);
        target.ivImageExercise = Utils.findRequiredViewAsType(source, R.id.iv_imageExercise, "field 'ivImageExercise'", ImageView.class);
    }

    @Override
    public void unbind() {
        AdapterListVideo.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNameExercise = null;
        target.restSecond = null;
        target.ivImageExercise = null;
    }
}
