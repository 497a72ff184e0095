package com.dalsadex.okwinservice.constract;

/**
 * Order status codes. Values jump from 8 to 21, so a status is not a count of steps; compare
 * against the exact constants.
 */
public class OrderStatue {

    public static int STATU_ONE = 1;//待确认
    public static int STATU_TWO = 2;//待支付
    public static int STATU_THREE = 3;//待完成
    public static int STATU_FOUR = 4;//待评价
    public static int STATU_FIVE = 5;//已完成
    public static int STATU_SIX = 6;//已退款
    public static int STATU_SEVEN = 7;//已取消
    public static int STATU_EIGHT = 8;//处理中
    public static int STATU_TWENTY_ONE = 21;//已取消
    public static int STATU_TWENTY_TWO = 22;//已退款
    public static int STATU_TWENTY_THREE = 23;//已关闭
    public static int STATU_TWENTY_FOUR = 24;//服务完成
}
