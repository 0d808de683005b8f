/*
 * Shows detected objects as list rows with a mask thumbnail, a capitalized name, an accuracy
 * percentage and removed or selected styling. Removal and selection are kept as sets of mask ids,
 * and refreshRemoved and refreshSelected copy them onto each model's flags, which bind reads. A
 * tap goes through ObjectClickListener, which calls updateSelection to change the set, the flag
 * and the matching rows, then reports the mask id and new state to listener. Decoded mask bitmaps
 * are shared between rows through bitmapCache.
 */
package app.detect;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import databinding.ObjectItemListBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import snapedit.app.remove.R;
import snapedit.app.remove.network.model.DetectObjectModel;

import util.BitmapUtils;

public final class ObjectAdapter extends RecyclerView.Adapter<ObjectAdapter.ViewHolder> {
    public List<DetectObjectModel> items = new ArrayList();
    /**
     * Keyed by mask id, and it grows by one entry for each distinct mask id that gets bound.
     */
    public Map<String, Bitmap> bitmapCache = new LinkedHashMap();
    /**
     * Mask ids are the keys in both sets, so adding an id twice changes nothing.
     */
    public Set<String> removedIds = new LinkedHashSet();
    public Set<String> selectedIds = new LinkedHashSet();
    /**
     * Called with the mask id and its new selected state after a tap changes it; left null, taps
     * still update the adapter.
     */
    public Function2<? super String, ? super Boolean, Unit> listener;

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final ObjectItemListBinding binding;

        public ViewHolder(ObjectItemListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(DetectObjectModel obj, int position) {
            String objectName = obj.getObjectName();
            // Capitalize the first letter of the object name
            if (objectName.length() > 0) {
                objectName = String.valueOf(objectName.charAt(0)).toUpperCase(Locale.ROOT) + objectName.substring(1);
            }
            this.binding.tvTitle.setText(objectName);
            // Accuracy is parsed as a float fraction and scaled to a percentage, so "0.87" passes
            // 87.0 to the format string; a non-numeric value makes parseFloat throw.
            this.binding.tvRate.setText(this.binding.getRoot().getContext().getString(R.string.editor_detected_object_description_accurate, Float.valueOf(Float.parseFloat(obj.getAccuracy()) * 100.0f)));
            // Decode each mask only once and keep it by mask id
            if (!ObjectAdapter.this.bitmapCache.containsKey(obj.getMaskId())) {
                ObjectAdapter.this.bitmapCache.put(obj.getMaskId(),
                        BitmapUtils.fromBase64(obj.getMaskImageBase64(), this.binding.getRoot().getContext()));
            }
            RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.a);
            Glide.with(this.binding.getRoot()).load(ObjectAdapter.this.bitmapCache.get(obj.getMaskId())).apply(options).into(this.binding.imgThum);
            // Removed and selected styling are applied independently, so a removed row still gets
            // its check icon set even though the icon is hidden.
            if (obj.isRemoved()) {
                this.binding.tvRemoved.setVisibility(View.VISIBLE);
                this.binding.vDim.setVisibility(View.VISIBLE);
                this.binding.imgCheck.setVisibility(View.INVISIBLE);
                this.binding.tvTitle.setTextColor(ContextCompat.getColor(this.binding.getRoot().getContext(), R.color.light_gray));
            } else {
                this.binding.tvRemoved.setVisibility(View.INVISIBLE);
                this.binding.vDim.setVisibility(View.INVISIBLE);
                this.binding.imgCheck.setVisibility(View.VISIBLE);
                this.binding.tvTitle.setTextColor(ContextCompat.getColor(this.binding.getRoot().getContext(), R.color.black));
            }
            if (obj.isSelected()) {
                this.binding.imgCheck.setImageResource(R.drawable.ic_object_selected);
                this.binding.layoutItem.setBackgroundColor(ContextCompat.getColor(this.binding.layoutItem.getContext(), R.color.light_blue));
            } else {
                this.binding.imgCheck.setImageResource(R.drawable.ic_object_unselect);
                this.binding.layoutItem.setBackgroundColor(ContextCompat.getColor(this.binding.layoutItem.getContext(), R.color.white));
            }
            // A new listener is made on every bind, so it holds this row's current model and
            // position.
            this.binding.layoutItem.setOnClickListener(new ObjectClickListener(ObjectAdapter.this, obj, position));
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(this.items.get(position), position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ObjectItemListBinding binding = ObjectItemListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Only the model flags change here; the adapter is not notified, so rows keep their old look
     * until they are rebound.
     */
    public final void refreshRemoved() {
        for (DetectObjectModel detectObjectModel : this.items) {
            detectObjectModel.setRemoved(this.removedIds.contains(detectObjectModel.getMaskId()));
        }
    }

    /**
     * Like refreshRemoved, this copies set membership onto the flags without notifying the
     * adapter.
     */
    public final void refreshSelected() {
        for (DetectObjectModel detectObjectModel : this.items) {
            detectObjectModel.setSelected(this.selectedIds.contains(detectObjectModel.getMaskId()));
        }
    }

    public final void updateSelection(String maskId, boolean selected) {
        if (selected) {
            this.selectedIds.add(maskId);
        } else {
            this.selectedIds.remove(maskId);
        }
        // position tracks the adapter position of the current item.
        int position = 0;
        // Every item sharing the mask id is updated and redrawn, not just the first match.
        for (DetectObjectModel detectObjectModel : this.items) {
            if (Objects.equals(detectObjectModel.getMaskId(), maskId)) {
                detectObjectModel.setSelected(selected);
                // Redraws just this one row so bind picks up the new flag and colors.
                notifyItemRangeChanged(position, 1);
            }
            position++;
        }
    }
}
