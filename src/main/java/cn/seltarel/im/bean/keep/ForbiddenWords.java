/*
 * Holds a list of words and a tip_text string; no matching logic lives here.
 */
package cn.seltarel.im.bean.keep;

import java.util.List;

public class ForbiddenWords {
    public String tip_text = "";
    public List<String> words;
}
