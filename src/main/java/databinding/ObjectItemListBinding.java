/*
 * Holds typed references to the views of one object row, so an adapter can reach them without
 * searching the tree again. inflate builds the row from its layout and passes it to bind. bind
 * casts the root to a LinearLayout and finds each child by id. The root is also stored as
 * layoutItem, so both fields point at the same view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import snapedit.app.remove.R;

/**
 * View binding of layout/object_item_list.xml.
 */
public final class ObjectItemListBinding {
    /**
     * Private and reached only through getRoot. It is the same view as layoutItem.
     */
    private final LinearLayout rootView;
    public final ImageView imgCheck;
    public final ImageView imgThum;
    public final LinearLayout layoutItem;
    public final TextView tvRate;
    public final TextView tvRemoved;
    public final TextView tvTitle;
    public final View vDim;

    private ObjectItemListBinding(LinearLayout rootView, ImageView imgCheck, ImageView imgThum,
                                  LinearLayout layoutItem, TextView tvRate, TextView tvRemoved,
                                  TextView tvTitle, View vDim) {
        this.rootView = rootView;
        this.imgCheck = imgCheck;
        this.imgThum = imgThum;
        this.layoutItem = layoutItem;
        this.tvRate = tvRate;
        this.tvRemoved = tvRemoved;
        this.tvTitle = tvTitle;
        this.vDim = vDim;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ObjectItemListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // The view is inflated detached and then added by hand, so the returned root is the row
        // itself and not the parent. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.object_item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ObjectItemListBinding bind(View rootView) {
        // The row's root must be a LinearLayout, or this cast throws ClassCastException. Any id
        // missing from the layout leaves its field null, because the lookups are not checked.
        LinearLayout layoutItem = (LinearLayout) rootView;
        return new ObjectItemListBinding(layoutItem,
                rootView.findViewById(R.id.img_check),
                rootView.findViewById(R.id.img_thum),
                layoutItem,
                rootView.findViewById(R.id.tv_rate),
                rootView.findViewById(R.id.tv_removed),
                rootView.findViewById(R.id.tv_title),
                rootView.findViewById(R.id.v_dim));
    }
}
