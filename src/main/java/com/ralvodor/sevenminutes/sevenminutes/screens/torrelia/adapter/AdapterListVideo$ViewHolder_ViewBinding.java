package com.ralvodor.sevenminutes.sevenminutes.screens.torrelia.adapter;

import a2.a_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

/**
 * Binding class pairing each ViewHolder field with its view id; field names and ids must stay in
 * step with the annotations on the holder.
 */
public class AdapterListVideo$ViewHolder_ViewBinding implements Unbinder {
    private AdapterListVideo.ViewHolder target;

    public AdapterListVideo$ViewHolder_ViewBinding(AdapterListVideo.ViewHolder target, View source) {
        this.target = target;

        // The string is the label used in the error message if the view is missing or of the wrong
        // type.
        target.tvNameExercise = a_2.d(source, R.id.tv_nameOfExercise, "field 'tvNameExercise'", TextView.class);
        target.restSecond = a_2.d(source, R.id.restSeconds, "field 'restSecond'", TextView.class);
        target.ivImageExercise = a_2.d(source, R.id.iv_imageExercise, "field 'ivImageExercise'", ImageView.class);
    }
}
