/*
 * Republishes three view ids from the app's generated resource class as constants.
 */
package app.media2;

import com.ralvodor.sevenminutes.sevenminutes.R;

public final class ResourceIds {

    public static final int CONTAINER_ID = R.id.container;
    public static final int BUTTON_ID = R.id.button;
    public static final int LABEL_ID = R.id.label;

}
