/*
 * Plain holder for the parts of one post: author, text, topics, images, voice, counts, the
 * viewer's praise status and creation time. It has no logic.
 */
package cn.seltarel.venus.bean;

import java.util.List;

public class TrendDetailClassifyBean {

    /**
     * 作者
     */
    public AuthorBean mAuthorBean;

    /**
     * 文本
     */
    public String content;

    /**
     * 话题
     */
    public List<TopicsBean> mTopicList;

    /**
     * 图片
     */
    public List<ImagesInfoBean> mImageList;

    /**
     * 音频
     */
    public VoiceBean mVoiceBean;

    /**
     * 评论
     */
    public int comments_count;

    /**
     * 点赞
     */
    public int praise_count;

    /**
     * 当前用户是否点赞
     */
    public int praise_status;

    /**
     * 文章创建时间
     */
    public Long create_time;

    /**
     * praiseList, postId and create_time are object types, so each stays null until set; unboxing
     * a null postId or create_time throws NullPointerException.
     */
    public List<String> praiseList;

    public Long postId;
}
