/*
 * Carries one detection result as received, plus two flags that the list screen changes later. The
 * flags removed and selected start false.
 */
package snapedit.app.remove.network.model;

/**
 * One detected object. accuracy is a fraction as a string, for example "0.87".
 */
public final class DetectObjectModel {
    private final String objectName;
    private final String accuracy;
    /**
     * Several objects can share one mask id. The adapter tests treat all rows with the same id as
     * a single selection.
     */
    private final String maskId;
    private final String maskImageBase64;
    /**
     * Only these two fields are mutable. The adapter copies its removed and selected id sets onto
     * them.
     */
    private boolean removed;
    private boolean selected;

    public DetectObjectModel(String objectName, String accuracy, String maskId, String maskImageBase64) {
        this.objectName = objectName;
        this.accuracy = accuracy;
        this.maskId = maskId;
        this.maskImageBase64 = maskImageBase64;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public String getMaskId() {
        return maskId;
    }

    public String getMaskImageBase64() {
        return maskImageBase64;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
