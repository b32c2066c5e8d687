/*
 * Looks up the settings screen's back button, title text and recycler view in the inflated view,
 * and clears the three fields on unbind.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.more.settings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class MoreSettingsFragment_ViewBinding implements Unbinder {
    private MoreSettingsFragment target;

    public MoreSettingsFragment_ViewBinding(MoreSettingsFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view's type differs, so the layout must
        // provide all three.
        target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageButton.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
        target.settingsRecyclerView = Utils.findRequiredViewAsType(source, R.id.more_settings_recycler_view, "field 'settingsRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MoreSettingsFragment target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backButton = null;
        target.titleTextView = null;
        target.settingsRecyclerView = null;
    }
}
