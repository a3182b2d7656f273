package cn.bratania.majiaxian.popup;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of popup_config.json. The list sits under key "a", and each item uses keys "a" to "d"
 * as given by its SerializedName annotations.
 */
public class PopupConfig {
    // JSON keys match the field names used when parsing popup_config.json
    @SerializedName("a")
    private List<PopupItem> items;

    public List<PopupItem> getItems() {
        return items;
    }

    public void setItems(List<PopupItem> items) {
        this.items = items;
    }

    /**
     * Missing boolean keys parse as false, so an item without "c" starts unshown. The items list
     * is null when "a" is absent.
     */
    public static class PopupItem {
        @SerializedName("a")
        private String url;
        @SerializedName("b")
        private String title;
        @SerializedName("c")
        private boolean shown;
        @SerializedName("d")
        private boolean autoClose;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isShown() {
            return shown;
        }

        public void setShown(boolean shown) {
            this.shown = shown;
        }

        public boolean isAutoClose() {
            return autoClose;
        }

        public void setAutoClose(boolean autoClose) {
            this.autoClose = autoClose;
        }
    }
}
