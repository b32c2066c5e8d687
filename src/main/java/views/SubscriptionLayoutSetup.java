/*
 * Loads one typeface and sets it on three price TextViews found by id under rootView. The object
 * keeps nothing after its constructor.
 */
package views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.ralvodor.sevenminutes.sevenminutes.R;

import app.fonts.FontLoader;

/**
 * Styles the price lines of the offer boxes in a subscription layout; the work is done on
 * construction.
 */
public class SubscriptionLayoutSetup {

    public SubscriptionLayoutSetup(Context context, View rootView) {
        Typeface priceTypeface = FontLoader.loadAvenirMedium(context);
        int[] priceIds = {R.id.txt_lifetime2, R.id.txtPriceMonth, R.id.txt_yearlytime2};
        for (int id : priceIds) {
            TextView price = rootView.findViewById(id);
            // A layout may lack any of the ids: findViewById then returns null and that id is
            // skipped.
            if (price != null) {
                price.setTypeface(priceTypeface);
            }
        }
    }
}
