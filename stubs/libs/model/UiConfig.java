// Stand-in for model.UiConfig from UpdateAppUtils 2.3.0 (support build; not served by Maven Central).
// Only the two settings the app makes: the UI type ("CUSTOM") and the custom layout.
package model;

public class UiConfig {
    private String uiType = "SIMPLE";
    private Integer customLayoutId;

    public String getUiType() {
        return uiType;
    }

    /** "CUSTOM" makes the update dialog use customLayoutId. */
    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public Integer getCustomLayoutId() {
        return customLayoutId;
    }

    public void setCustomLayoutId(Integer customLayoutId) {
        this.customLayoutId = customLayoutId;
    }
}
