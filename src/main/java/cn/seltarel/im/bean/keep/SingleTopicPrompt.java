/*
 * Plain holder for single chat topic prompts: a has_chat flag, which defaults to true, and a list
 * of topics, each with its own list of tip strings.
 */
package cn.seltarel.im.bean.keep;

import androidx.annotation.Keep;

import java.util.List;

public class SingleTopicPrompt {
    public boolean has_chat = true;
    /**
     * Stays null until it is filled in; it is not initialized to an empty list.
     */
    public List<SinglePromptList> prompt_list;

    @Keep
    public static class SinglePromptList {
        public String topic = "";
        public List<String> tips;
    }
}
