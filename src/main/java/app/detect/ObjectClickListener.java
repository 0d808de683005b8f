/*
 * Handles a tap on one object row by flipping its selection, unless its mask id is in the
 * adapter's removed set. The new state comes from the model flag at the bound position and goes to
 * updateSelection, then to the adapter's listener if one is set.
 */
package app.detect;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import snapedit.app.remove.network.model.DetectObjectModel;

public final class ObjectClickListener implements View.OnClickListener {
    public final ObjectAdapter adapter;
    public final DetectObjectModel model;
    public final int position;

    public ObjectClickListener(ObjectAdapter adapter, DetectObjectModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Removed objects can no longer be toggled
        if (!this.adapter.removedIds.contains(this.model.getMaskId())) {
            // For example, an unselected item gives true, which adds its mask id to selectedIds.
            boolean selected = !this.adapter.items.get(this.position).isSelected();
            this.adapter.updateSelection(this.model.getMaskId(), selected);
            Function2<? super String, ? super Boolean, Unit> listener = this.adapter.listener;
            if (listener != null) {
                listener.invoke(this.model.getMaskId(), Boolean.valueOf(selected));
            }
        }
    }
}
