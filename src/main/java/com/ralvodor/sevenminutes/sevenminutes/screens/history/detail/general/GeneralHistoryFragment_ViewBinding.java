package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.general;

import a2.a_2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class GeneralHistoryFragment_ViewBinding implements Unbinder {
    private GeneralHistoryFragment target;

    public GeneralHistoryFragment_ViewBinding(GeneralHistoryFragment target, View source) {
        this.target = target;

        // Each lookup is cast to the given class, and the description string names the field for
        // error messages.
        target.titleTextView = a_2.d(source, R.id.title_text, "field 'titleTextView'", TextView.class);
        target.backButton = a_2.d(source, R.id.back_button, "field 'backButton'", ImageButton.class);
        target.editTextView = a_2.d(source, R.id.edit_button, "field 'editTextView'", TextView.class);
        target.generalHistoryRecyclerView = a_2.d(source, R.id.general_history_recycler_view, "field 'generalHistoryRecyclerView'", RecyclerView.class);
        target.noHistoryTextView = a_2.d(source, R.id.no_history, "field 'noHistoryTextView'", TextView.class);
    }

}
