/*
 * Looks up the three views of EvroTixPreviewDialogFragment by id and stores them in its fields,
 * and clears them again on unbind. Each lookup throws if the id is missing from the layout or the
 * view there has a different type, and names the field in the message.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.search.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;
import butterknife.internal.Utils;

public class EvroTixPreviewDialogFragment_ViewBinding implements Unbinder {
        private EvroTixPreviewDialogFragment target;

    public EvroTixPreviewDialogFragment_ViewBinding(EvroTixPreviewDialogFragment target, View source) {
                this.target = target;

                        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.custom_workout_preview_title, "field 'titleTextView'", TextView.class);
                        target.previewRecyclerView = Utils.findRequiredViewAsType(source, R.id.custom_workout_preview_recycler_view, "field 'previewRecyclerView'", RecyclerView.class);
                        target.dismissButton = Utils.findRequiredViewAsType(source, R.id.custom_workout_preview_dismiss_button, "field 'dismissButton'", Button.class);
                }

        @Override
        public void unbind() {
            EvroTixPreviewDialogFragment target = this.target;
            // A second unbind call throws rather than clearing silently, because target is nulled
            // on the first call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.titleTextView = null;
            target.previewRecyclerView = null;
            target.dismissButton = null;
        }
}
