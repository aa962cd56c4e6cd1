/*
 * Holds a red-packet option set: a cap amount plus lists of amount choices and time choices, where
 * each choice carries its own selection flag. The fields are public and are also exposed through
 * getters and setters, so both ways of access read and write the same state.
 */
package cn.seltarel.venus.bean;

import java.util.List;

public class LantaRenRedPacket {
    /**
     * Defaults to 0 until set, and nothing here checks any amount against it.
     */
    public int max_amount = 0;
    /**
     * Null until assigned, so callers must check it before iterating; the same holds for
     * time_infos.
     */
    public List<AmountInfosBean> amount_infos;
    public List<TimeInfosBean> time_infos;

    public int getMax_amount() {
        return max_amount;
    }

    public void setMax_amount(int max_amount) {
        this.max_amount = max_amount;
    }

    public List<AmountInfosBean> getAmount_infos() {
        return amount_infos;
    }

    public void setAmount_infos(List<AmountInfosBean> amount_infos) {
        this.amount_infos = amount_infos;
    }

    public List<TimeInfosBean> getTime_infos() {
        return time_infos;
    }

    public void setTime_infos(List<TimeInfosBean> time_infos) {
        this.time_infos = time_infos;
    }

    public static class AmountInfosBean {
        public int amount;
        public String label;
        /**
         * Starts false and is changed per entry by setSelect; nothing here keeps only one entry in
         * the list selected.
         */
        public boolean isSelect=false;

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    public static class TimeInfosBean {
        public String name;
        /**
         * Whole seconds held as an int; the text shown for the choice is kept separately in name.
         */
        public int second;

        public boolean isSelect=false;
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSecond() {
            return second;
        }

        public void setSecond(int second) {
            this.second = second;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
