package cn.seltarel.venus.bean;

// 麦上信息
public class MikeResult {

    //1--成功 2--房主不在房间 3--麦上没位置 4--麦上已有此主播 5--已经在麦上
    public int result;
    /**
     * token starts as an empty string, not null, until overwritten.
     */
    public String token = "";
}
