package cn.seltarel.venus.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Backpack settings from the init info: the item kinds shown as the backpack's tabs.
 */
@Keep
public class BackpackBean {

    private List<TypeBean> type;

    public List<TypeBean> getType() {
        return type;
    }

    /** One tab: key is the kind the list asks for, value its title. */
    @Keep
    public static class TypeBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
